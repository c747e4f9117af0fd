package cern.fesa.tools;

/**
 * A failure of the design tools.
 */
public class FTException extends Exception {

	public FTException(String message) {
		super(message);
	}

	public FTException(String message, Throwable cause) {
		super(message, cause);
	}
}
