package cern.fesa.tools.common.core.validation;

import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.JComboBox;

import org.w3c.dom.Node;

/**
 * A choice among the allowed values of an attribute or text node.
 */
public class ValidatingCombo extends JComboBox implements ValidatingComponent {

	private final NodeValueWriter writer;

	public ValidatingCombo(ElementLocation location, Node node, Vector values) {
		super(values);
		writer = new NodeValueWriter(node, null);
		setSelectedItem(node.getNodeValue());
		addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				writer.write((String) e.getItem());
			}
		});
	}

	public void addValidationListener(ValidationListener listener) {
		writer.addValidationListener(listener);
	}
}
