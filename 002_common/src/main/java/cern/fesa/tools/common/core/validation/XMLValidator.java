package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.core.DomToTreeModelAdapter;
import cern.fesa.tools.common.core.NodeWrapper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreePath;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Finds references whose key values are missing.
 */
public class XMLValidator {

	/**
	 * Returns, for each not valid reference, its location and the tree path of its element: the
	 * references at the location when it is a reference, and those pointing at it when it is a
	 * key. A location may stand several times, once for each broken reference.
	 */
	public static Map getNotValidReferences(ElementLocation location, Document doc, DomToTreeModelAdapter model,
			ValidatingComponentBuilder builder, String schemaUri, Config config) throws FTException {
		SchemaParser parser = SchemaParser.getInstance(schemaUri, config);
		// Identity keys let one location stand once per broken node, whereas an equals-keyed map
		// would keep only the last path.
		Map result = new IdentityHashMap();
		SchemaElementWrapper wrapper = parser.getWrapper(location);
		// A location the schema does not know has no references to check.
		if (wrapper == null) {
			return result;
		}
		List references = new ArrayList(wrapper.getDependingElements());
		// The location itself is checked along with the elements that depend on it.
		references.add(location);
		for (Iterator i = references.iterator(); i.hasNext();) {
			ElementLocation reference = (ElementLocation) i.next();
			for (Iterator n = parser.getWrapper(reference).getNotValidNodes(doc).iterator(); n.hasNext();) {
				Node node = (Node) n.next();
				// A broken attribute is shown at its owner element, which is the node the tree
				// holds.
				Node element = node instanceof Attr ? ((Attr) node).getOwnerElement() : node;
				// A copy of the location for each node, as the map holds its keys by identity.
				ElementLocation key = reference instanceof AttributeLocation
						? new AttributeLocation(reference, ((AttributeLocation) reference).getAttributeName())
						: new ElementLocation(reference.getRootPath(), reference.getElementName());
				result.put(key, new TreePath(model.getPathToRoot(new NodeWrapper(element, model))));
			}
		}
		return result;
	}
}
