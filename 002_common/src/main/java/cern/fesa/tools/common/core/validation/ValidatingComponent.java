package cern.fesa.tools.common.core.validation;

/**
 * An editor of one DOM value that checks each edit against the schema.
 */
public interface ValidatingComponent {

	/**
	 * The listener is told the outcome of every later edit.
	 */
	void addValidationListener(ValidationListener listener);
}
