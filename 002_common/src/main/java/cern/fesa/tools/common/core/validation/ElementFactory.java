/*
 * Builds new elements of one document for schema places, giving each its required attributes (set
 * to the default or fixed value, else empty) and either a text node or its required children.
 * createElement and addRequired recurse into each other: addRequired walks the content particles
 * and calls createElement, with children requested, for each required child element.
 */
package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTInternalException;

import java.util.Iterator;

import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSParticle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Creates the elements that the schema requires at a place, in one document.
 */
public class ElementFactory {

	private final Document doc;

	private final SchemaParser parser;

	public ElementFactory(Document doc, String schemaUri, Config config) throws FTInternalException {
		this.doc = doc;
		// One parser is shared per schema URI; a schema that fails to load throws
		// FTInternalException here.
		this.parser = SchemaParser.getInstance(schemaUri, config);
	}

	/**
	 * Returns a new element for that place with its required attributes and, with
	 * requiredChildren set, its required children; a choice takes its first option.
	 */
	public Element createElement(ElementLocation location, boolean requiredChildren, Config config) {
		ElementWrapper wrapper = parser.getElement(location);
		if (wrapper == null) {
			throw new IllegalArgumentException("No element " + location + " in schema " + parser.getUri());
		}
		Element element = doc.createElement(location.getElementName());
		for (Iterator i = parser.getAttributes(location).iterator(); i.hasNext();) {
			AttributeWrapper attribute = (AttributeWrapper) i.next();
			if (attribute.isRequired()) {
				// A required attribute without a default or fixed value is set to the empty
				// string.
				element.setAttribute(attribute.getName(), attribute.valueConstraint == null ? "" : attribute.valueConstraint);
			}
		}
		// An element whose content is text, including a complex type with simple content, gets
		// only a text node and never child elements.
		if (wrapper.isEditable()) {
			addTextNode(wrapper, element);
		} else if (requiredChildren && wrapper.declaration.getTypeDefinition() instanceof XSComplexTypeDefinition) {
			addRequired(((XSComplexTypeDefinition) wrapper.declaration.getTypeDefinition()).getParticle(), location, element, config);
		}
		return element;
	}

	private void addRequired(XSParticle particle, ElementLocation location, Element element, Config config) {
		// An optional particle is skipped with everything inside it, and a required one is created
		// once whatever its minOccurs, so minOccurs 2 yields one child.
		if (particle == null || particle.getMinOccurs() == 0) {
			return;
		}
		if (particle.getTerm() instanceof XSElementDeclaration) {
			ElementLocation child = new ElementLocation(location.getQualifiedName(), particle.getTerm().getName());
			element.appendChild(createElement(child, true, config));
		} else if (particle.getTerm() instanceof XSModelGroup) {
			XSModelGroup group = (XSModelGroup) particle.getTerm();
			XSObjectList particles = group.getParticles();
			for (int i = 0; i < particles.getLength(); i++) {
				addRequired((XSParticle) particles.item(i), location, element, config);
				// A choice stops after its first option, so when that option is optional the
				// choice adds nothing.
				if (group.getCompositor() == XSModelGroup.COMPOSITOR_CHOICE) {
					break;
				}
			}
		}
	}

	/**
	 * Appends to the element a text node holding its default or fixed value, else empty.
	 */
	public static Text addTextNode(ElementWrapper wrapper, Element element) {
		// The text node comes from the element's own document, not necessarily the factory's.
		Text text = element.getOwnerDocument().createTextNode(wrapper.valueConstraint == null ? "" : wrapper.valueConstraint);
		element.appendChild(text);
		return text;
	}
}
