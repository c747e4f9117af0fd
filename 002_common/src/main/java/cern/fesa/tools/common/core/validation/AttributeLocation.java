package cern.fesa.tools.common.core.validation;

/**
 * A place of an attribute in a schema: its element's location and its name.
 */
public class AttributeLocation extends ElementLocation {

	private final String attributeName;

	public AttributeLocation(String rootPath, String elementName, String attributeName) {
		super(rootPath, elementName);
		this.attributeName = attributeName;
	}

	public AttributeLocation(ElementLocation element, String attributeName) {
		// Only the element's path and name are copied, so an AttributeLocation passed here loses
		// its own attribute name.
		this(element.getRootPath(), element.getElementName(), attributeName);
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String toString() {
		// For example /equipment/fields/field@name. Since equals compares this text and the class,
		// an attribute never equals the element place that holds it.
		return getQualifiedName() + "@" + attributeName;
	}
}
