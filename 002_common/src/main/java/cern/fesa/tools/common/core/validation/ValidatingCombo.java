package cern.fesa.tools.common.core.validation;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;

import org.w3c.dom.Node;

/**
 * A choice among the allowed values of an attribute or text node; a value that is not a choice
 * shows no selection.
 */
public class ValidatingCombo extends JComboBox implements ValidatingComponent {

	private final NodeValueWriter writer;

	public ValidatingCombo(ElementLocation location, Node node, Vector values) {
		super(values);
		writer = new NodeValueWriter(node, null, false);
		// Clearing first means no item is selected when the node's value is not among the items,
		// because a non-editable combo ignores an unknown value.
		setSelectedIndex(-1);
		setSelectedItem(node.getNodeValue());
		// The listener is added after the initial selection, so showing the current value writes
		// nothing back.
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events write, because each change also fires DESELECTED for the
				// old item.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					writer.write((String) e.getItem());
				}
			}
		});
	}

	public void addValidationListener(ValidationListener listener) {
		writer.addValidationListener(listener);
	}
}
