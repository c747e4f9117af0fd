/*
 * A Swing text field that edits the value of one DOM node and starts out showing that node's
 * current value. Every edit goes through one NodeValueWriter, which also holds the listeners told
 * of each outcome.
 */
package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTInternalException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import org.w3c.dom.Node;

/**
 * A text field editing an attribute; an edit is checked when Enter is pressed or the field
 * loses the focus.
 */
public class TextAttribute extends JTextField implements ValidatingComponent {

	private final NodeValueWriter writer;

	public TextAttribute(AttributeLocation location, Node attr, String schemaUri, Config config) throws FTInternalException {
		this(attr, SchemaParser.getInstance(schemaUri, config).getAttribute(location), false);
	}

	/**
	 * The writer receives unlocked as given; the public attribute constructor always passes false,
	 * while TextElement passes the config's setting.
	 */
	TextAttribute(Node node, SchemaElementWrapper place, boolean unlocked) {
		super(node.getNodeValue());
		writer = new NodeValueWriter(node, place, unlocked);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				writer.write(getText());
			}
		});
		writer.writeOnFocusLost(this);
	}

	public void addValidationListener(ValidationListener listener) {
		writer.addValidationListener(listener);
	}
}
