/*
 * Presents the element tree of a DOM document to Swing tree views. Each query passes the work to a
 * NodeWrapper that this adapter builds fresh from a DOM node on every call. Listeners hear of
 * changes only when a caller invokes the fire methods.
 */
package cern.fesa.tools.common.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A tree model over the elements of a document; its nodes are NodeWrappers and its root wraps
 * the document element.
 */
public class DomToTreeModelAdapter implements TreeModel {

	private final Document document;

	private final List listeners = new ArrayList();

	public DomToTreeModelAdapter(Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}

	/** The wrappers from the root down to the node. */
	public Object[] getPathToRoot(NodeWrapper node) {
		List path = new ArrayList();
		// Walks up through the element ancestors and inserts each one at the front, stopping at
		// the document node; for c inside a/b the result is a, b, c.
		for (Node n = node.getNode(); n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
			path.add(0, new NodeWrapper(n, this));
		}
		return path.toArray();
	}

	public Object getRoot() {
		// Builds a new wrapper on each call; the document element is the visible root.
		return new NodeWrapper(document.getDocumentElement(), this);
	}

	public Object getChild(Object parent, int index) {
		return ((NodeWrapper) parent).child(index);
	}

	public int getChildCount(Object parent) {
		return ((NodeWrapper) parent).childCount();
	}

	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0;
	}

	public int getIndexOfChild(Object parent, Object child) {
		return ((NodeWrapper) parent).index((NodeWrapper) child);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
		// Nodes are edited through their editors, not through the tree.
	}

	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	public void fireTreeNodesChanged(TreeModelEvent e) {
		// Iterates over a copy, so a listener may add or remove listeners while it is being
		// notified without causing a ConcurrentModificationException.
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((TreeModelListener) i.next()).treeNodesChanged(e);
		}
	}

	public void fireTreeStructureChanged(TreeModelEvent e) {
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((TreeModelListener) i.next()).treeStructureChanged(e);
		}
	}
}
