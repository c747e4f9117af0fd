package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.common.core.MessageConsole;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Collects what the parser reports as ValidationErrors: warnings with severity 2, errors 1 and
 * fatal errors 0. The parser's location and message code are dropped from the messages; each
 * error is related to the element of the held document at which it was reported.
 */
public class MyErrorHandler implements ErrorHandler {

	private final List errors = new ArrayList();

	public List getErrors() {
		return errors;
	}

	private void add(SAXParseException e, short severity) {
		// Drops everything up to and including the parser's XML-digits code and an optional
		// parenthesised part after it. A message without such a code stays whole. For example,
		// "x.xml:3:5: XML-123: (Error) Element 'a' not expected." becomes "Element 'a' not
		// expected."
		String message = e.getMessage().replaceFirst("^.*?XML-\\d+:\\s*(\\([^)]*\\)\\s*)?", "");
		// The element is found from the system id and the line and column of the report.
		errors.add(new ValidationError(message, severity,
				XMLDocumentStore.getElementAt(e.getSystemId(), e.getLineNumber(), e.getColumnNumber()), null));
	}

	public void warning(SAXParseException e) {
		add(e, MessageConsole.WARNING);
	}

	public void error(SAXParseException e) {
		add(e, MessageConsole.ERROR);
	}

	public void fatalError(SAXParseException e) {
		add(e, MessageConsole.FATAL);
	}
}
