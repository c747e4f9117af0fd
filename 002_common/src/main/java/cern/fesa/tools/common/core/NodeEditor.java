/*
 * Abstract Swing panel for editing one DOM element that sits in a larger tree, with subclasses
 * building the actual fields. The constructor stores the shared collaborators: the node, the
 * component builder, the element factory, the tree model adapter, the schema URI and the message
 * console. It also puts a titled border on the panel, named by the subclass. The inner validation
 * listener ties editing back to the tree view. It colours the border title by validation outcome,
 * refreshes the node in the tree and rechecks references after a successful validation.
 */
package cern.fesa.tools.common.core;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.Util;
import cern.fesa.tools.common.core.validation.AttributeLocation;
import cern.fesa.tools.common.core.validation.ElementFactory;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;
import cern.fesa.tools.common.core.validation.ValidationListener;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * NodeEditor.java
 * 
 * This class implements single node editing panel, that is parts of large tree
 * structures
 */
public abstract class NodeEditor extends JPanel {
	private Config config;
	/** Log4j logger. */
	private static final Logger log = Logger.getLogger(NodeEditor.class);

	protected final NodeWrapper node;

	protected final ValidatingComponentBuilder builder;

	protected final ElementFactory factory;

	protected final ElementLocation location;

	protected final DomToTreeModelAdapter treeModel;

	protected final String schemaUri;

	/**
	 * Subclasses keep their current DOM child element here; it stays null while no child exists,
	 * and SelectionRuleEditor uses that null to decide between appending and replacing.
	 */
	protected Node childNode = null;

	protected final TitledBorder border;

	protected final MessageConsole console;

	/**
	 * Elementary editor for DOM element, it has various descendants to handle
	 * specific elements such as simple data types or complex data types.
	 */
	public NodeEditor(ElementLocation location, NodeWrapper node,
			ValidatingComponentBuilder builder, ElementFactory factory,
			String schemaUri, DomToTreeModelAdapter treeModel,
			MessageConsole console, Config config) {
		super();
		this.config = config;
		this.node = node;
		this.builder = builder;
		this.factory = factory;
		this.location = location;
		this.schemaUri = schemaUri;
		this.treeModel = treeModel;

		// getNodeName() is abstract and runs here, during super construction, so a subclass
		// implementation may rely only on fields assigned above, such as node.
		this.border = new TitledBorder(getNodeName());
		setBorder(border);
		this.console = console;
	}

	/** abstract methods will be implemented in the subclasses. */
	abstract void buildGUI(String selected) throws FTException;

	abstract void buildGUI() throws FTException;

	abstract String getNodeName();

	public MessageConsole getConsole() {
		return console;
	}

	/**
	 * Listener bound to one element location and node; it reads the enclosing editor's border,
	 * tree model, builder, schema URI, console and config.
	 */
	class NodeValidationListener implements ValidationListener {
		private final NodeWrapper nodeWrapper;

		private final ElementLocation elocation;

		public NodeValidationListener(ElementLocation location, NodeWrapper node) {
			this.nodeWrapper = node;
			this.elocation = location;
		}

		public void validationSuccess() {
			border.setTitleColor(Color.BLACK);
			repaint();

			// create tree event
			NodeWrapper parent = new NodeWrapper(nodeWrapper.getNode()
					.getParentNode(), treeModel);
			// The node's position among its DOM parent's children; the event names the parent path
			// plus this single child, so only that tree row is refreshed.
			int[] indices = new int[] { parent.index(nodeWrapper) };
			Object[] childs = new Object[] { nodeWrapper };
			TreeModelEvent tme = new TreeModelEvent(this, new TreePath(
					treeModel.getPathToRoot(parent)), indices, childs);
			treeModel.fireTreeNodesChanged(tme);

			try {
				// References are checked first for the element location, then once for each
				// attribute under the same root path and element name.
				Util.printNotValidReferences(elocation, treeModel.getDocument(),
						treeModel, builder, schemaUri, console, config);
				NamedNodeMap attrs = nodeWrapper.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					Util.printNotValidReferences(new AttributeLocation(
							elocation.getRootPath(), elocation.getElementName(),
							attrs.item(i).getNodeName()), treeModel
							.getDocument(), treeModel, builder, schemaUri,
							console, config);
				}
			} catch (FTException e) {
				// The loop sits inside the try, so an exception on any check skips the remaining
				// attribute checks.
				log.error("Could not validate references", e);
			}
		}

		public void validationFailure(String reason) {
			// With no console, the failure reason is not shown anywhere and only the red title
			// marks it.
			if (console != null) {
				console.append(reason, MessageConsole.ERROR);
			}
			border.setTitleColor(Color.RED);
			repaint();
		}

	}

}
