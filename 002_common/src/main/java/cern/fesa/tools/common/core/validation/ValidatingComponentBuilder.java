/*
 * Builds Swing editors for DOM attributes and elements from the schema definition that
 * SchemaParser finds at their location. The custom editor type is checked first, and only "enum"
 * is accepted. After that come a key selector (a combo of values allowed in the current document),
 * a schema enumeration (a combo), and plain or extended text fields. A location with no schema
 * definition gets a DummyValidatingComponent. The stored document is read only for key-selector
 * values, so setCurrentDocument must be called when the edited document changes.
 */
package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.FTInternalException;
import cern.fesa.tools.common.UtilDOM;

import java.awt.Dimension;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

import org.apache.log4j.Logger;
import org.apache.xerces.xs.StringList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Simple factory class that creates validating editors.
 *
 */
public class ValidatingComponentBuilder {

	private Config config = null;

	private static final Logger log = Logger.getLogger(ValidatingComponentBuilder.class);

	/**
	 * Key-selector values come from this document, not from the owner document of the node being
	 * edited.
	 */
	private Document currentDoc = null;

	/**
	 * Preferred sizes are in pixels; only extended text elements that are not enumerated use the
	 * 200x70 pair.
	 */
	public static final int DEFAULT_HEIGHT = 20;

	public static final int EXTENDED_DEFAULT_HEIGHT = 70;

	public static final int DEFAULT_WIDTH = 200;

	public static final int EXTENDED_DEFAULT_WIDTH = 200;

	/**
	 * Constructor for ValidatingComponentBuilder.
	 */
	public ValidatingComponentBuilder(Document doc, Config config) {
		super();
		this.config = config;
		this.currentDoc = doc;
	}

	public void setCurrentDocument(Document newDoc) {
		currentDoc = newDoc;
	}

	public Document getCurrentDocument() {
		return currentDoc;
	}

	/**
	 * Binds the combo to the node itself, not to its text child. Each item element contributes
	 * either the results of its xpath, run on the node's owner document with the optional format,
	 * or its literal value. If an item has both, xpath wins; if it has neither,
	 * FTInternalException is thrown.
	 */
	private ValidatingComponent createCustomEnum(Node element, SchemaElementWrapper wrapper) throws FTInternalException {
		Vector values = new Vector();
		List items = UtilDOM.getNodes(wrapper.getCustomData().getEditor(), new String[] { "item" });
		Iterator i = items.iterator();
		while (i.hasNext()) {
			Element item = (Element) i.next();
			String attr = null;
			if ((attr = UtilDOM.getNodeAttrValue(item, "xpath")) != null) {
				String format = UtilDOM.getNodeAttrValue(item, "format");
				values.addAll(UtilDOM.getXpathFormat(element.getOwnerDocument(), attr, format));
			} else if ((attr = UtilDOM.getNodeAttrValue(item, "value")) != null)
				values.add(attr);
			else
				throw new FTInternalException("Uknown enum item - only xpath|value attributes are accepted");
		}
		// Sorting must come first, because the distinct pass below only compares neighbours. For
		// example, b, a, b sorts to a, b, b, and the second b is then dropped, leaving a, b.
		Collections.sort(values);
		if (UtilDOM.getFirstChildElement(wrapper.getCustomData().getEditor(), "select-distinct") != null) {
			//uniquize
			//values is already sorted so now we modify this list in place by deleting duplicates:
			String last = null;
			for (Iterator i1 = values.iterator(); i1.hasNext();) {
				String current = (String) i1.next();
				// On the first pass last is null, so equals is false and the first value is always
				// kept.
				if (current.equals(last))
					i1.remove();
				last = current;
			}
		}
		ValidatingCombo comp = new ValidatingCombo(wrapper.getLocation(), element, values);
		comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
		comp.setToolTipText(wrapper.getToolTipText());
		return comp;
	}

	/**
	 * The initial value is used only for the dummy component and the debug log; the editors read
	 * the node themselves.
	 */
	public ValidatingComponent buildAttribute(AttributeLocation location, Node attribute, String schemaUri,
			Config config) throws FTException {
		JComponent comp = null;
		String initValue = attribute.getNodeValue();

		AttributeWrapper attr = SchemaParser.getInstance(schemaUri, config).getAttribute(location);
		if (attr == null) {
			log.warn("Could not find attribute " + location + ". Creating dummy component");
			return new DummyValidatingComponent(location, initValue);
		}

		// A custom editor type overrides the key selector, the enumeration and the text field.
		String customEditorType = attr.getCustomData().getEditorType();
		if (customEditorType != null) {
			if ("enum".equals(customEditorType))
				return createCustomEnum(attribute, attr);
			else
				throw new FTException("Unknown customEditor type - '" + customEditorType + "'");
		}

		// Empty allowed values are dropped and the rest are sorted, so "", "b", "a" becomes a, b.
		if (attr.getKeySelector() != null) {
			String[] values = attr.getAllowedValues(currentDoc);
			Vector v = new Vector();

			for (int i = 0; i < values.length; i++) {
				if (values[i].length() > 0) {
					v.add(values[i]);
				}
			}

			Collections.sort(v);
			comp = new ValidatingCombo(location, attribute, v);
			comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
			comp.setToolTipText(attr.getToolTipText());
		}
		else if (attr.isEnumerated()) {
			// Enumeration values keep their schema order and are not sorted, unlike key-selector
			// values.
			StringList values = attr.getEnumeration();
			Vector v = new Vector();

			for (int i = 0; i < values.getLength(); i++)
				v.add(values.item(i));
			comp = new ValidatingCombo(location, attribute, v);
			comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
			comp.setToolTipText(attr.getToolTipText());
		}
		else {
			comp = new TextAttribute(location, attribute, schemaUri, config);
			comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
			comp.setToolTipText(attr.getToolTipText());
			// A fixed attribute's field is disabled and cannot take focus.
			if (attr.isFixed()) {
				comp.setEnabled(false);
				comp.setFocusable(false);
			}
		}

		if (comp != null) {
			if (log.isDebugEnabled()) {
				log.debug("Created ValidatingComponent for attribute " + location + " with initial value " + initValue
						+ " and tool tip text " + attr.getToolTipText());
			}
		}

		// The cast relies on each component class created above implementing ValidatingComponent.
		return (ValidatingComponent) comp;
	}

	public ValidatingComponent buildElement(ElementLocation location, Node element, String schemaUri, Config config)
			throws FTException {
		ElementWrapper elem = SchemaParser.getInstance(schemaUri, config).getElement(location);
		JComponent comp = null;
		// The first child becomes the editor's target; it is null for an element with no content.
		Node text = element.getFirstChild();
		String initValue = text != null ? text.getNodeValue() : null;

		if (elem == null) {
			log.warn("Could not find element: " + location + ". Creating dummy component");
			return new DummyValidatingComponent(location, initValue);
		}

		// A custom enum edits the element node itself rather than its text child.
		String customEditorType = elem.getCustomData().getEditorType();
		if (customEditorType != null) {
			if ("enum".equals(customEditorType))
				return createCustomEnum(element, elem);
			else
				throw new FTException("Unknown customEditor type - '" + customEditorType + "'");
		}

		if (elem.isEditable()) {
			// An empty element gets a new text node here so the editor has a node to write into. A
			// non-element without a child, or a first child that is not text, returns null
			// instead, so callers must handle null.
			if (text == null && element.getNodeType() == Node.ELEMENT_NODE) {
				log.debug(location + " doesn't have text node (text=" + text + "). I will create a new one");
				text = ElementFactory.addTextNode(elem, (Element) element);
			}
			else if (text == null) {
				log.error(location
						+ " is not an element and it have to have a text node. Editor may not work cerrectly");
				return null;
			}
			else if (text.getNodeType() != Node.TEXT_NODE) {
				log.error(location + " is a node, is editable but it first child is not a text node, its type is "
						+ text.getNodeType() + ". Editor may not work correctly");
				return null;
			}

			// Empty values are dropped here too, but unlike the attribute path the list is not
			// sorted.
			if (elem.getKeySelector() != null) {
				String[] values = elem.getAllowedValues(currentDoc);
				Vector v = new Vector();

				for (int i = 0; i < values.length; i++) {
					if (values[i].length() > 0) {
						v.add(values[i]);
					}
				}

				comp = new ValidatingCombo(location, text, v);
				comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
				comp.setToolTipText(elem.getToolTipText());

			}
			else if (elem.isEnumerated()) {
				StringList values = elem.getEnumeration();
				Vector v = new Vector();

				for (int i = 0; i < values.getLength(); i++)
					v.add(values.item(i));

				// With an unlocked config an enumerated element becomes a free-text field, so
				// values outside the enumeration can be typed.
				if (config.isUnlocked()) {

					if (!config.isExtendedTextElement(element.getNodeName())) {
						comp = new TextElement(location, text, schemaUri, config);
						comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
						comp.setToolTipText(elem.getToolTipText());

					}
					else {

						// This extended editor keeps the default 200x20 size, not the extended
						// one.
						comp = new ExtendedTextElement(location, text, schemaUri, config);
						comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
						comp.setToolTipText(elem.getToolTipText());

					}

				}
				else {

					comp = new ValidatingCombo(location, text, v);
					comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
					comp.setToolTipText(elem.getToolTipText());

				}
				// A protected enumerated element is disabled, whichever editor was chosen.
				if (elem.isProtected()) {
					comp.setEnabled(false);
				}

			}
			else {
				if (!config.isExtendedTextElement(element.getNodeName())) {

					comp = new TextElement(location, text, schemaUri, config);
					comp.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
					comp.setToolTipText(elem.getToolTipText());
					// Fixed or protected text stays enabled but becomes read-only and cannot take
					// focus, unlike a fixed attribute, which is disabled.
					if (elem.isFixed() || elem.isProtected()) {
						((TextElement) comp).setEditable(false);
						comp.setFocusable(false);
					}

				}
				else {

					comp = new ExtendedTextElement(location, text, schemaUri, config);
					// Extended text elements get the taller 200x70 size.
					comp.setPreferredSize(new Dimension(EXTENDED_DEFAULT_WIDTH, EXTENDED_DEFAULT_HEIGHT));
					comp.setToolTipText(elem.getToolTipText());
					if (elem.isFixed() || elem.isProtected()) {
						((ExtendedTextElement) comp).setEditable(false);
						comp.setFocusable(false);
					}

				}
			}

		}
		else {
			// No component is built for a non-editable element, so comp stays null.
			if (log.isDebugEnabled()) {
				log.debug("Element is not editable: " + location);
			}
		}

		if (comp != null) {
			if (log.isDebugEnabled()) {
				log.debug("Created ValidatingComponent for element " + location + " with initial value " + initValue
						+ " and tool tip text " + elem.getToolTipText());

			}

		}
		// Returns null for non-editable elements and for the text-node failures above.
		return (ValidatingComponent) comp;
	}

}
