package cern.fesa.tools.common.core.validation;

import java.util.List;

import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.w3c.dom.Element;

/**
 * What the schema says of an element place.
 */
public class ElementWrapper extends SchemaElementWrapper {

	final XSElementDeclaration declaration;

	ElementWrapper(ElementLocation location, XSElementDeclaration declaration, SchemaParser parser) {
		super(location, parser, getSimpleType(declaration), declaration.getConstraintType(),
				declaration.getConstraintValue(), declaration.getAnnotation());
		this.declaration = declaration;
	}

	private static XSSimpleTypeDefinition getSimpleType(XSElementDeclaration declaration) {
		// A complex type yields its simple content type, or null when its content is elements
		// only. That null makes isEditable false.
		if (declaration.getTypeDefinition() instanceof XSComplexTypeDefinition) {
			return ((XSComplexTypeDefinition) declaration.getTypeDefinition()).getSimpleType();
		}
		return (XSSimpleTypeDefinition) declaration.getTypeDefinition();
	}

	/** The names of the child elements the schema allows. */
	public String[] getAllowedElements() {
		// Every declaration in the content model is listed, optional ones and every choice option
		// included, with nested groups flattened.
		List children = SchemaParser.getChildren(declaration);
		String[] names = new String[children.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((XSElementDeclaration) children.get(i)).getName();
		}
		return names;
	}

	/** The name of the appinfo icon, or null. */
	public String getIconName() {
		Element icon = getAppInfo("icon");
		// Whitespace around the appinfo text is dropped.
		return icon == null ? null : icon.getTextContent().trim();
	}

	/** Whether the element holds text. */
	public boolean isEditable() {
		return simpleType != null;
	}

	/** Whether the appinfo marks the element protected. */
	public boolean isProtected() {
		// Only presence counts; the mark's content is not read.
		return getAppInfo("protected") != null;
	}
}
