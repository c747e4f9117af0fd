package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTInternalException;

import javax.swing.JTextArea;

import org.w3c.dom.Node;

/**
 * A text area editing the text of an element in several lines; an edit is checked when the
 * area loses the focus.
 */
public class ExtendedTextElement extends JTextArea implements ValidatingComponent {

	private final NodeValueWriter writer;

	public ExtendedTextElement(ElementLocation location, Node text, String schemaUri, Config config) throws FTInternalException {
		super(text.getNodeValue());
		setLineWrap(true);
		// Where the schema has no such place, the writer gets null and accepts any text. When
		// unlocked, enumerated places also take other values of their base type.
		writer = new NodeValueWriter(text, SchemaParser.getInstance(schemaUri, config).getElement(location), config.isUnlocked());
		// Edits reach the DOM only when the area loses focus, not on each key.
		writer.writeOnFocusLost(this);
	}

	public void addValidationListener(ValidationListener listener) {
		writer.addValidationListener(listener);
	}
}
