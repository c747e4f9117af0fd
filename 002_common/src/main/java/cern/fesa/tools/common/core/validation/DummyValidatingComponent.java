package cern.fesa.tools.common.core.validation;

import javax.swing.JLabel;

/**
 * Shows the value of a place the schema does not know; it cannot be edited.
 */
public class DummyValidatingComponent extends JLabel implements ValidatingComponent {

	public DummyValidatingComponent(ElementLocation location, String value) {
		super(value);
		// For example: /equipment/foo is not in the schema.
		setToolTipText(location + " is not in the schema");
	}

	public void addValidationListener(ValidationListener listener) {
		// Nothing is edited, so there is nothing to tell.
	}
}
