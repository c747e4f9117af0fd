package cern.fesa.tools.common;

import cern.fesa.tools.FTInternalException;
import cern.fesa.tools.common.core.validation.AttributeLocation;
import cern.fesa.tools.common.core.validation.ElementLocation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers.
 */
public class UtilDOM {

	/**
	 * Returns the elements reached from node by following the child names in turn.
	 */
	public static List getNodes(Node node, String[] childNames) {
		// Level by level: all matches of one name become the start set for the next name.
		List nodes = new ArrayList();
		nodes.add(node);
		// An empty name array returns just the given node; a name that matches nothing gives an
		// empty list.
		for (int i = 0; i < childNames.length; i++) {
			List next = new ArrayList();
			for (int j = 0; j < nodes.size(); j++) {
				for (Node child = ((Node) nodes.get(j)).getFirstChild(); child != null; child = child.getNextSibling()) {
					// Compares full node names, so a prefixed name like "x:a" only matches "x:a".
					if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(childNames[i])) {
						next.add(child);
					}
				}
			}
			nodes = next;
		}
		return nodes;
	}

	/**
	 * Returns the attributes or elements of the document at the location.
	 */
	public static List getNodes(Document doc, ElementLocation location) {
		// The first character is dropped before splitting, so "/a/b" walks a then b starting from
		// the document; a must be the document element.
		List elements = getNodes(doc, location.getQualifiedName().substring(1).split("/"));
		if (!(location instanceof AttributeLocation)) {
			return elements;
		}
		List attrs = new ArrayList();
		for (int i = 0; i < elements.size(); i++) {
			// Elements lacking the attribute are skipped, so the result can be shorter than the
			// element list.
			Attr attr = getNodeAttr((Element) elements.get(i), ((AttributeLocation) location).getAttributeName());
			if (attr != null) {
				attrs.add(attr);
			}
		}
		return attrs;
	}

	/**
	 * node must be an Element or the cast fails; returns null when the attribute is absent and ""
	 * when it is present but empty.
	 */
	public static String getNodeAttrValue(Node node, String name) {
		Attr attr = getNodeAttr((Element) node, name);
		return attr == null ? null : attr.getValue();
	}

	public static Attr getNodeAttr(Element element, String name) {
		return element.getAttributeNode(name);
	}

	/**
	 * Returns the string values of the nodes that the XPath selects, each formatted with format
	 * (a java.util.Formatter pattern) when it is given.
	 */
	public static List getXpathFormat(Document doc, String xpath, String format) throws FTInternalException {
		NodeList nodes;
		try {
			// A new XPath object per call; an expression that is not a node set also ends up as
			// FTInternalException.
			nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new FTInternalException("Not valid XPath '" + xpath + "'", e);
		}
		List values = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			String value = nodes.item(i).getTextContent();
			// e.g. format "%s-x" turns "a" into "a-x"; a bad pattern throws
			// IllegalFormatException, which is unchecked and not wrapped.
			values.add(format == null ? value : String.format(format, value));
		}
		return values;
	}

	/**
	 * Returns the first child element with that name, or the first child element when name is null.
	 */
	public static Element getFirstChildElement(Node node, String name) {
		// Text, comment and other non-element children are skipped; returns null when nothing
		// matches.
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(child.getNodeName()))) {
				return (Element) child;
			}
		}
		return null;
	}

	/**
	 * Direct element children only, in document order.
	 */
	public static List getChildren(Element element) {
		List children = new ArrayList();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				children.add(child);
			}
		}
		return children;
	}

	/**
	 * Returns the schema location of the element, its path built from its ancestors' names.
	 */
	public static ElementLocation getNodeLocation(Element element) {
		String path = "";
		// Stops at the Document node, so for c under /a/b the result is ("/a/b", "c") and for the
		// document element the path is "/".
		for (Node parent = element.getParentNode(); parent.getNodeType() == Node.ELEMENT_NODE; parent = parent.getParentNode()) {
			path = "/" + parent.getNodeName() + path;
		}
		return new ElementLocation(path.length() == 0 ? "/" : path, element.getNodeName());
	}
}
