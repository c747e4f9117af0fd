package cern.fesa.tools.common.core;

import cern.fesa.tools.common.UtilDOM;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A DOM node as a node of a DomToTreeModelAdapter; its children are its child elements.
 */
public class NodeWrapper {

	private final Node node;

	private final DomToTreeModelAdapter model;

	public NodeWrapper(Node node, DomToTreeModelAdapter model) {
		this.node = node;
		this.model = model;
	}

	public Node getNode() {
		return node;
	}

	public NamedNodeMap getAttributes() {
		return node.getAttributes();
	}

	/**
	 * Read anew on each call, so counts and indexes follow the current DOM. The node must be an
	 * Element.
	 */
	private List children() {
		return UtilDOM.getChildren((Element) node);
	}

	public int childCount() {
		return children().size();
	}

	/** The i-th child element, or null past the last. */
	public NodeWrapper child(int i) {
		List children = children();
		// This is a new wrapper on each call. Two wrappers of one node still match, since equals
		// and hashCode go by node identity.
		return i < children.size() ? new NodeWrapper((Node) children.get(i), model) : null;
	}

	public int index(NodeWrapper child) {
		// This is -1 when the node is not a child element.
		return children().indexOf(child.getNode());
	}

	public boolean equals(Object o) {
		return o instanceof NodeWrapper && ((NodeWrapper) o).node == node;
	}

	public int hashCode() {
		return System.identityHashCode(node);
	}

	public String toString() {
		return node.getNodeName();
	}
}
