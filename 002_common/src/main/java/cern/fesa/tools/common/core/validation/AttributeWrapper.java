/*
 * Gives an attribute place its simple type, its default or fixed value from the use, its
 * annotation, and whether the use is required.
 */
package cern.fesa.tools.common.core.validation;

import org.apache.xerces.xs.XSAttributeUse;

/**
 * What the schema says of an attribute place.
 */
public class AttributeWrapper extends SchemaElementWrapper {

	private final XSAttributeUse use;

	AttributeWrapper(AttributeLocation location, XSAttributeUse use, SchemaParser parser) {
		super(location, parser, use.getAttrDeclaration().getTypeDefinition(), use.getConstraintType(),
				use.getConstraintValue(), use.getAttrDeclaration().getAnnotation());
		this.use = use;
	}

	public String getName() {
		return use.getAttrDeclaration().getName();
	}

	public boolean isRequired() {
		return use.getRequired();
	}
}
