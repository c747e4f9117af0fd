package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTInternalException;

import org.w3c.dom.Node;

/**
 * A text field editing the text of an element.
 */
public class TextElement extends TextAttribute {

	public TextElement(ElementLocation location, Node text, String schemaUri, Config config) throws FTInternalException {
		// An element's text follows the configuration's unlock setting, unlike an attribute, which
		// is always checked locked.
		super(text, SchemaParser.getInstance(schemaUri, config).getElement(location), config.isUnlocked());
	}
}
