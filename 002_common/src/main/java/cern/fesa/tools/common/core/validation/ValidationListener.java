package cern.fesa.tools.common.core.validation;

/**
 * Told the outcome of each edit of a ValidatingComponent.
 */
public interface ValidationListener {

	/** The edit was valid and is written to the document. */
	void validationSuccess();

	/** The edit was not valid; the document keeps its value. */
	void validationFailure(String reason);
}
