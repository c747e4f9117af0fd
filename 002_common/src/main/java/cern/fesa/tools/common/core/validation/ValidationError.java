/*
 * Holds one validation finding: its message, severity, related DOM node and an optional cause, and
 * renders them as one line of text.
 */
package cern.fesa.tools.common.core.validation;

import org.w3c.dom.Node;

/**
 * One finding of a validation, with MessageConsole's severity (FATAL 0, ERROR 1, WARNING 2).
 */
public class ValidationError {

	private final String message;

	private final short severity;

	private final Node relatedNode;

	private final Throwable cause;

	public ValidationError(String message, short severity, Node relatedNode, Throwable cause) {
		this.message = message;
		this.severity = severity;
		this.relatedNode = relatedNode;
		this.cause = cause;
	}

	public String getMessage() {
		return message;
	}

	public Node getRelatedNode() {
		return relatedNode;
	}

	/**
	 * With severity 1, message "bad value" and no cause, the result is "[1] bad value"; severity
	 * has no getter and appears only here.
	 */
	public String toString() {
		return "[" + severity + "] " + message + (cause == null ? "" : " (" + cause + ")");
	}
}
