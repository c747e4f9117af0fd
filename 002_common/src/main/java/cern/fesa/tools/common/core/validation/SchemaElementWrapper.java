package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.common.UtilDOM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.XSSimpleType;
import org.apache.xerces.impl.validation.ValidationState;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSAnnotation;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSIDCDefinition;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * What the schema says of one element or attribute place: its documentation, the appinfo marks,
 * its simple type, and the keys and references it takes part in.
 */
public class SchemaElementWrapper {

	/**
	 * The XML Schema namespace, used to find xs:documentation whatever its prefix.
	 */
	private static final String XS = "http://www.w3.org/2001/XMLSchema";

	protected final ElementLocation location;

	protected final SchemaParser parser;

	/** The simple type of the value, or null where the place holds no text. */
	protected final XSSimpleTypeDefinition simpleType;

	/** The default or fixed value, or null. */
	protected final String valueConstraint;

	private final boolean fixed;

	/** The xs:annotation element, or null. */
	private final Element annotation;

	SchemaElementWrapper(ElementLocation location, SchemaParser parser, XSSimpleTypeDefinition simpleType,
			short constraintType, String valueConstraint, XSAnnotation annotation) {
		this.location = location;
		this.parser = parser;
		this.simpleType = simpleType;
		// Only a fixed value constrains validateValue; a default does not.
		this.fixed = constraintType == XSConstants.VC_FIXED;
		this.valueConstraint = valueConstraint;
		Element annotationElement = null;
		if (annotation != null) {
			try {
				// The annotation is written into a fresh namespace-aware DOM so that the DOM
				// lookups below can search it.
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Document doc = factory.newDocumentBuilder().newDocument();
				annotation.writeAnnotation(doc, XSAnnotation.W3C_DOM_DOCUMENT);
				annotationElement = doc.getDocumentElement();
			} catch (Exception e) {
				// An annotation that cannot be read fails when the wrapper is built, not later.
				throw new IllegalStateException("Could not read the annotation of " + location, e);
			}
		}
		this.annotation = annotationElement;
	}

	public ElementLocation getLocation() {
		return location;
	}

	/** The first appinfo mark with that name, or null. */
	protected Element getAppInfo(String name) {
		// Matches the tag name as written, prefix included, anywhere in the annotation.
		NodeList marks = annotation == null ? null : annotation.getElementsByTagName(name);
		return marks == null || marks.getLength() == 0 ? null : (Element) marks.item(0);
	}

	/** The xs:documentation text, or null. */
	public String getToolTipText() {
		NodeList docs = annotation == null ? null : annotation.getElementsByTagNameNS(XS, "documentation");
		// Only the first documentation element counts, trimmed.
		return docs == null || docs.getLength() == 0 ? null : docs.item(0).getTextContent().trim();
	}

	public String getDescription() {
		String doc = getToolTipText();
		// Empty instead of null, for display.
		return doc == null ? "" : doc;
	}

	public CustomData getCustomData() {
		return new CustomData(getAppInfo("editor"));
	}

	public boolean isEnumerated() {
		// False where the place holds no text.
		return simpleType != null && simpleType.getLexicalEnumeration().getLength() > 0;
	}

	public StringList getEnumeration() {
		// Needs simpleType to be set, as isEnumerated checks.
		return simpleType.getLexicalEnumeration();
	}

	public boolean isFixed() {
		return fixed;
	}

	/**
	 * Checks a value against the simple type of this place; when unlocked, a value that fails
	 * only its enumeration is checked against its base type instead.
	 * @return null when the value is valid, else the reason
	 */
	public String validateValue(String value, boolean unlocked) {
		if (simpleType == null) {
			return null;
		}
		String reason = validateValue(simpleType, value, unlocked);
		// The fixed value is checked only after the type accepts the value. For example, a place
		// fixed to '1' given a valid '2' returns: The value of /a/b is fixed to '1'.
		return reason == null && fixed && !value.equals(valueConstraint) ? "The value of " + location + " is fixed to '" + valueConstraint + "'" : reason;
	}

	private String validateValue(XSSimpleTypeDefinition type, String value, boolean unlocked) {
		try {
			((XSSimpleType) type).validate(value, new ValidationState(), null);
			return null;
		} catch (InvalidDatatypeValueException e) {
			// When unlocked, an enumeration failure moves up to the base type, so an enumerated
			// restriction of xs:string takes any string. Every other failure, and every failure
			// when locked, returns the message prefixed by the location.
			return unlocked && "cvc-enumeration-valid".equals(e.getKey())
					? validateValue((XSSimpleTypeDefinition) type.getBaseType(), value, unlocked)
					: location + ": " + e.getMessage();
		}
	}

	public boolean hasDependingElements() {
		return !getDependingElements().isEmpty();
	}

	/** The locations of the references that point at this key. */
	public List getDependingElements() {
		return parser.getDependingElements(location);
	}

	public boolean hasKeySelector() {
		return getKeySelector() != null;
	}

	/** For a reference, the key it points at; else null. */
	public XSIDCDefinition getKeySelector() {
		// Null for a place no keyref uses, including the places of keys.
		return parser.getKeyOf(location);
	}

	/** The places of the key that this reference points at. */
	public List getKeyLocations() {
		List wrappers = new ArrayList();
		// Each place becomes its element or attribute wrapper; a place the schema lacks gives null
		// in the list.
		for (Iterator i = parser.getPlaces(getKeySelector()).iterator(); i.hasNext();) {
			wrappers.add(parser.getWrapper((ElementLocation) i.next()));
		}
		return wrappers;
	}

	/** The values of the key that this reference points at, as the document holds them. */
	public String[] getAllowedValues(Document doc) {
		return getAllowedValues(doc, null);
	}

	/** The values of the key within the scope element, or in the whole document when it is null. */
	private String[] getAllowedValues(Document doc, Node scope) {
		List values = new ArrayList();
		XSIDCDefinition key = getKeySelector();
		// With no key, the loop runs over the still empty result list, so the result is an empty
		// array.
		for (Iterator i = key == null ? values.iterator() : parser.getPlaces(key).iterator(); i.hasNext();) {
			List nodes = UtilDOM.getNodes(doc, (ElementLocation) i.next());
			for (int n = 0; n < nodes.size(); n++) {
				// A null scope takes values from the whole document.
				if (scope == null || scope == getScope((Node) nodes.get(n), key)) {
					// Values are kept as text, untrimmed, with duplicates included.
					values.add(((Node) nodes.get(n)).getTextContent());
				}
			}
		}
		return (String[]) values.toArray(new String[values.size()]);
	}

	/** The nearest element around the node that declares the key, or null. */
	private Node getScope(Node node, XSIDCDefinition key) {
		String path = parser.getScope(key);
		// An attribute has no parent node in DOM, so the walk starts at its owner element.
		Node element = node instanceof Attr ? ((Attr) node).getOwnerElement() : node;
		// The walk stops at the document, which is not an Element. The node itself can be its own
		// scope.
		for (; element instanceof Element; element = element.getParentNode()) {
			// Matching is by full path, so the scope is the nearest enclosing element at the
			// declaring element's path.
			if (UtilDOM.getNodeLocation((Element) element).getQualifiedName().equals(path)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * The attributes or elements at this reference place whose value the key lacks within the
	 * nearest element that declares the key.
	 */
	public List getNotValidNodes(Document doc) {
		List broken = new ArrayList();
		XSIDCDefinition key = getKeySelector();
		if (key != null) {
			// The key values of each scope, gathered once for all its references.
			Map allowed = new IdentityHashMap();
			List nodes = UtilDOM.getNodes(doc, location);
			for (int n = 0; n < nodes.size(); n++) {
				Node scope = getScope((Node) nodes.get(n), key);
				if (!allowed.containsKey(scope)) {
					allowed.put(scope, Arrays.asList(getAllowedValues(doc, scope)));
				}
				// This is an exact text match; neither side is trimmed.
				if (!((List) allowed.get(scope)).contains(((Node) nodes.get(n)).getTextContent())) {
					broken.add(nodes.get(n));
				}
			}
		}
		return broken;
	}

	/**
	 * The custom editor that the appinfo gives this place.
	 */
	public static class CustomData {

		private final Element editor;

		CustomData(Element editor) {
			this.editor = editor;
		}

		/** The editor element, or null. */
		public Element getEditor() {
			return editor;
		}

		/** The editor's type, or null when there is no editor. */
		public String getEditorType() {
			// DOM gives an empty string when the editor has no type attribute.
			return editor == null ? null : editor.getAttribute("type");
		}
	}
}
