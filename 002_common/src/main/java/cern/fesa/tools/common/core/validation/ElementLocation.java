package cern.fesa.tools.common.core.validation;

/**
 * A place in a schema: the path of the parent element and the element's name.
 */
public class ElementLocation {

	private final String rootPath;

	private final String elementName;

	public ElementLocation(String rootPath, String elementName) {
		this.rootPath = rootPath;
		this.elementName = elementName;
	}

	public String getRootPath() {
		return rootPath;
	}

	public String getElementName() {
		return elementName;
	}

	/**
	 * The element's full path, such as /equipment/fields.
	 */
	public String getQualifiedName() {
		// "/" with "equipment" gives /equipment, not //equipment. "/equipment" with "fields" gives
		// /equipment/fields.
		return "/".equals(rootPath) ? "/" + elementName : rootPath + "/" + elementName;
	}

	public boolean equals(Object o) {
		// The class must match as well as the text, so an ElementLocation never equals an
		// AttributeLocation.
		return o != null && o.getClass() == getClass() && toString().equals(o.toString());
	}

	public int hashCode() {
		// This agrees with equals, so locations work as map keys and with List.contains.
		return toString().hashCode();
	}

	public String toString() {
		return getQualifiedName();
	}
}
