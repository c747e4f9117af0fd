package cern.fesa.tools;

/**
 * A failure inside the design tools rather than in what the user gave them.
 */
public class FTInternalException extends FTException {

	/**
	 * Extends FTException, so callers catching FTException also catch this.
	 */
	public FTInternalException(String message) {
		super(message);
	}

	public FTInternalException(String message, Throwable cause) {
		super(message, cause);
	}
}
