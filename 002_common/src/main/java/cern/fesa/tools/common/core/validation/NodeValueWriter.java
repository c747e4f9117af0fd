package cern.fesa.tools.common.core.validation;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.w3c.dom.Node;

/**
 * Checks an edited value against the schema place, writes a valid one to the DOM node, and
 * tells the listeners the outcome.
 */
class NodeValueWriter {

	private final List listeners = new ArrayList();

	private final Node node;

	private final SchemaElementWrapper place;

	/** Whether a value outside the enumeration of the place is accepted. */
	private final boolean unlocked;

	NodeValueWriter(Node node, SchemaElementWrapper place, boolean unlocked) {
		this.node = node;
		this.place = place;
		this.unlocked = unlocked;
	}

	void addValidationListener(ValidationListener listener) {
		listeners.add(listener);
	}

	/** Writes the editor's text each time it loses the focus. */
	void writeOnFocusLost(final JTextComponent editor) {
		editor.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				write(editor.getText());
			}
		});
	}

	void write(String value) {
		// With no schema place, every value is valid.
		String reason = place == null ? null : place.validateValue(value, unlocked);
		if (reason == null) {
			// An invalid value leaves the node unchanged; only the listeners learn the reason.
			node.setNodeValue(value);
		}
		// The list is copied, so a listener added during notification is not told this time.
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			ValidationListener listener = (ValidationListener) i.next();
			if (reason == null) {
				listener.validationSuccess();
			} else {
				listener.validationFailure(reason);
			}
		}
	}
}
