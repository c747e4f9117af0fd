package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTInternalException;
import cern.fesa.tools.common.core.constr.SchemaConstraint;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;

import org.apache.xerces.impl.xs.XMLSchemaLoader;
import org.apache.xerces.xs.XSAttributeUse;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSIDCDefinition;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSNamedMap;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSTerm;

/**
 * The model of one XML schema: its elements and attributes by location, its keys and
 * references, and the same schema for Oracle's validating parser. One parser is kept per URI.
 */
public class SchemaParser {

	/**
	 * Kept in load order for getCacheIds, and accessed only under the class lock.
	 */
	private static final Map instances = new LinkedHashMap();

	private final String uri;

	private final XMLSchema oracleSchema;

	/** Qualified element path to its declaration. */
	private final Map elements = new HashMap();

	/** Key or keyref to the locations of its field values. */
	private final Map places = new HashMap();

	/** Key or keyref to the path of the element that declares it. */
	private final Map scopes = new HashMap();

	private final List constraints = new ArrayList();

	/**
	 * Xerces builds the model used for lookups, and the Oracle builder reads the same URI again
	 * for validation. Any failure reaches getInstance as an Exception.
	 */
	private SchemaParser(String uri) throws Exception {
		this.uri = uri;
		XSModel model = new XMLSchemaLoader().loadURI(uri);
		if (model == null) {
			// A null model becomes an error here.
			throw new IllegalArgumentException("not a schema");
		}
		XSNamedMap roots = model.getComponents(XSConstants.ELEMENT_DECLARATION);
		for (int i = 0; i < roots.getLength(); i++) {
			// Each global element is a root under "/".
			addElement("/", (XSElementDeclaration) roots.item(i), new ArrayList());
		}
		// This runs only after every element is recorded, because getWrapper looks places up in
		// the elements map.
		for (Iterator i = places.keySet().iterator(); i.hasNext();) {
			XSIDCDefinition idc = (XSIDCDefinition) i.next();
			// Keys and uniques get no constraint; only keyrefs are checked against documents.
			if (idc.getCategory() == XSIDCDefinition.IC_KEYREF) {
				List refs = new ArrayList();
				for (Iterator p = ((List) places.get(idc)).iterator(); p.hasNext();) {
					refs.add(getWrapper((ElementLocation) p.next()));
				}
				constraints.add(new SchemaConstraint(idc.getName(), refs));
			}
		}
		oracleSchema = new XSDBuilder().build(new URL(uri));
	}

	public static synchronized SchemaParser getInstance(String uri, Config config) throws FTInternalException {
		// Keyed by the exact URI text, so two spellings of one schema load twice.
		SchemaParser parser = (SchemaParser) instances.get(uri);
		if (parser == null) {
			try {
				parser = new SchemaParser(uri);
			} catch (Exception e) {
				// A failed load is not cached, so the next call tries again.
				throw new FTInternalException("Could not load schema " + uri, e);
			}
			instances.put(uri, parser);
		}
		return parser;
	}

	/** The URIs of the loaded schemas. */
	public static synchronized Collection getCacheIds() {
		return new ArrayList(instances.keySet());
	}

	/**
	 * Records the element, the places of the keys and references it declares and, unless it
	 * already stands among its ancestors, its children.
	 */
	private void addElement(String rootPath, XSElementDeclaration decl, List ancestors) {
		// Stops recursion for an element that contains itself, directly or through others. Such an
		// element is recorded only at its outer paths.
		if (ancestors.contains(decl)) {
			return;
		}
		String path = new ElementLocation(rootPath, decl.getName()).getQualifiedName();
		elements.put(path, decl);
		XSNamedMap idcs = decl.getIdentityConstraints();
		for (int i = 0; i < idcs.getLength(); i++) {
			XSIDCDefinition idc = (XSIDCDefinition) idcs.item(i);
			// The selector is relative to the declaring element, with a leading "./" dropped. For
			// example, "./fields/field" declared at /equipment selects /equipment/fields/field.
			String selected = path + "/" + idc.getSelectorStr().trim().replaceFirst("^\\./", "");
			// Split at the last slash into the parent path /equipment/fields and the name field.
			ElementLocation target = new ElementLocation(selected.substring(0, selected.lastIndexOf('/')),
					selected.substring(selected.lastIndexOf('/') + 1));
			List fields = new ArrayList();
			for (int f = 0; f < idc.getFieldStrs().getLength(); f++) {
				// A leading "./" is dropped only when more text follows.
				String field = idc.getFieldStrs().item(f).trim().replaceFirst("^\\./(?=.)", "");
				// "." is the selected element itself, "@name" its attribute, and anything else a
				// path under it. For example, "@name" gives /equipment/fields/field@name.
				fields.add(field.equals(".") ? target
						: field.startsWith("@") ? new AttributeLocation(target, field.substring(1))
						: new ElementLocation(selected, field));
			}
			places.put(idc, fields);
			// The declaring element's path, which bounds where a key's values are looked up.
			scopes.put(idc, path);
		}
		List children = getChildren(decl);
		// A fresh list per level, so siblings do not count each other as ancestors.
		List inner = new ArrayList(ancestors);
		inner.add(decl);
		for (int i = 0; i < children.size(); i++) {
			addElement(path, (XSElementDeclaration) children.get(i), inner);
		}
	}

	/** The element declarations that the element's content allows, in schema order. */
	static List getChildren(XSElementDeclaration decl) {
		List children = new ArrayList();
		if (decl.getTypeDefinition() instanceof XSComplexTypeDefinition) {
			// An element with a simple type has no children, so the list stays empty.
			addTerms(((XSComplexTypeDefinition) decl.getTypeDefinition()).getParticle(), children);
		}
		return children;
	}

	private static void addTerms(XSParticle particle, List children) {
		// Empty content has no particle.
		if (particle == null) {
			return;
		}
		XSTerm term = particle.getTerm();
		if (term instanceof XSElementDeclaration) {
			children.add(term);
		} else if (term instanceof XSModelGroup) {
			// Sequence, choice and all groups are all flattened, in schema order.
			XSObjectList particles = ((XSModelGroup) term).getParticles();
			for (int i = 0; i < particles.getLength(); i++) {
				// Wildcards are neither element nor group, so they are skipped.
				addTerms((XSParticle) particles.item(i), children);
			}
		}
	}

	public String getUri() {
		return uri;
	}

	public XMLSchema getOracleSchema() {
		return oracleSchema;
	}

	/** One constraint for each keyref of the schema. */
	public List getConstraints() {
		return constraints;
	}

	/** The element at that location, or null where the schema has none. */
	public ElementWrapper getElement(ElementLocation location) {
		XSElementDeclaration decl = (XSElementDeclaration) elements.get(location.getQualifiedName());
		// A new wrapper on each call, built with a plain ElementLocation so it compares as an
		// element place even when given an AttributeLocation.
		return decl == null ? null : new ElementWrapper(new ElementLocation(location.getRootPath(), location.getElementName()), decl, this);
	}

	/** The attribute at that location, or null where the schema has none. */
	public AttributeWrapper getAttribute(AttributeLocation location) {
		List attributes = getAttributes(location);
		for (int i = 0; i < attributes.size(); i++) {
			AttributeWrapper attribute = (AttributeWrapper) attributes.get(i);
			// Matched by the attribute's name alone.
			if (attribute.getName().equals(location.getAttributeName())) {
				return attribute;
			}
		}
		return null;
	}

	/** The attributes of the element at that location. */
	public List getAttributes(ElementLocation location) {
		List attributes = new ArrayList();
		XSElementDeclaration decl = (XSElementDeclaration) elements.get(location.getQualifiedName());
		// Only complex types carry attributes; otherwise the list is empty.
		if (decl != null && decl.getTypeDefinition() instanceof XSComplexTypeDefinition) {
			XSObjectList uses = ((XSComplexTypeDefinition) decl.getTypeDefinition()).getAttributeUses();
			for (int i = 0; i < uses.getLength(); i++) {
				XSAttributeUse use = (XSAttributeUse) uses.item(i);
				attributes.add(new AttributeWrapper(new AttributeLocation(location, use.getAttrDeclaration().getName()), use, this));
			}
		}
		return attributes;
	}

	SchemaElementWrapper getWrapper(ElementLocation location) {
		return location instanceof AttributeLocation ? (SchemaElementWrapper) getAttribute((AttributeLocation) location) : getElement(location);
	}

	/** The key that a reference at that location points at, or null. */
	XSIDCDefinition getKeyOf(ElementLocation location) {
		for (Iterator i = places.keySet().iterator(); i.hasNext();) {
			XSIDCDefinition idc = (XSIDCDefinition) i.next();
			// Only keyrefs have a referenced key. The first keyref found that lists the place
			// decides.
			if (idc.getRefKey() != null && ((List) places.get(idc)).contains(location)) {
				return idc.getRefKey();
			}
		}
		return null;
	}

	/** The locations of the references that point at a key at that location. */
	List getDependingElements(ElementLocation location) {
		List depending = new ArrayList();
		for (Iterator i = places.keySet().iterator(); i.hasNext();) {
			XSIDCDefinition idc = (XSIDCDefinition) i.next();
			// Adds every place of each keyref whose key lists this location.
			if (idc.getRefKey() != null && getPlaces(idc.getRefKey()).contains(location)) {
				depending.addAll((List) places.get(idc));
			}
		}
		return depending;
	}

	List getPlaces(XSIDCDefinition idc) {
		return (List) places.get(idc);
	}

	String getScope(XSIDCDefinition idc) {
		return (String) scopes.get(idc);
	}
}
