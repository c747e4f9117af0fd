package cern.fesa.tools.common.core;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.Util;
import cern.fesa.tools.common.core.validation.AttributeLocation;
import cern.fesa.tools.common.core.validation.ElementFactory;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * SelectionRuleEditor.java
 * 
 * This class handles ONLY selection-rule element in nodes in trees.
 */
public class SelectionRuleEditor extends NodeEditor {

	private Config config;
	/** Log4j logger. */
	private static final Logger log = Logger.getLogger(SelectionRuleEditor.class);

	public static final String NAME = "selection-rule";

	/** Comment indicating that selection rule is not specified */
	private final String NO_SELECTION = "-";

	/** This text is shown when the selection rule has no values yet. */
	private final String EMPTY_LABEL = "(...)";

	/**
	 * Editor instance which will be created by calling method buildGUI() after
	 * you have changed selection in the JCombo even handled by ItemListener
	 */
	private Component editorForType = null;

	/**
	 * Creates tree (DOM) node editor for selection-rule XML node.
	 */
	public SelectionRuleEditor(ElementLocation location, NodeWrapper node,
			ValidatingComponentBuilder builder, ElementFactory factory,
			String schemaUri, DomToTreeModelAdapter treeModel,
			MessageConsole console, Config config) {
		super(location, node, builder, factory, schemaUri, treeModel, console, config);
		this.config = config;
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		Vector choices = new Vector();

		choices.add("field-selection");
		choices.add("unary-operation");
		choices.add("binary-operation");

		choices.add(NO_SELECTION);

		final JComboBox types = new JComboBox(choices);
		types.setPreferredSize(new Dimension(150, 20));

		JPanel equationPanel = new JPanel();
		JPanel typePanel = new JPanel();
		equationPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		typePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		NamedNodeMap attrs = node.getAttributes();
		// Only the first attribute is read and later written as the equation text, so the element
		// is expected to have at least one attribute; an absent one throws a NullPointerException
		// here.
		Node attr = attrs.item(0);
		// A null or blank attribute value shows the EMPTY_LABEL placeholder instead.
		SelectionRuleEquation equation = (attr.getNodeValue() != null
				&& attr.getNodeValue().trim().length() != 0 ?
				new SelectionRuleEquation(attr.getNodeValue())
				: new SelectionRuleEquation(EMPTY_LABEL));

		equation.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		equation.setFont(new Font("Serif", Font.ITALIC, 14));

		treeModel.addTreeModelListener(equation);

		equationPanel.add(equation);
		typePanel.add(types);

		this.add(equationPanel);
		this.add(typePanel);

		// notify factory when choice changes in list box
		types.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				String selected = (String) e.getItem();
				if (e.getStateChange() == ItemEvent.SELECTED) {
					buildGUI(selected);
				}
			}
		});

		// In case when node is already set and initialized...
		if (node.childCount() == 1) {
			childNode = node.child(0).getNode();
			String nodeName = childNode.getNodeName();
			types.setSelectedItem(nodeName);

			buildGUI(nodeName);
		} else {
			// With NO_SELECTION as the last of four choices, this changes the selection from the
			// first item and runs buildGUI, which removes nothing because childNode is null.
			types.setSelectedItem(NO_SELECTION);
		}

	}

	/**
	 * This method is called internally when selection rule type needs to be
	 * changed. The child node is either newly appended, replaced by a node of
	 * the newly selected type, or removed when no type is selected.
	 * 
	 * This function triggers DOM model change event so that visual tree is
	 * updated.
	 */
	void buildGUI(final String selected) {
		Node element = node.getNode();

		boolean modelChange = true;

		if (log.isDebugEnabled()) {
			log.debug("Choice selected " + selected);
		}

		// The old sub-editor is always removed first so that only one type editor is ever in the
		// panel.
		if (editorForType != null) {
			this.remove(editorForType);
			editorForType = null;
		}

		if (!selected.equals(NO_SELECTION)) {
			ElementLocation newElem = new ElementLocation(location.getQualifiedName(),selected);

			// A new element is created even when its name matches the current child, where it is
			// then discarded and the existing child, with its content, is kept.
			final Node newChildNode = factory.createElement(newElem, true, config);

			if (childNode == null) {
				if (log.isDebugEnabled()) {
					log.debug("Creating new node and editor for " + newElem);
				}
				childNode = element.appendChild(newChildNode);
			} else if (!newChildNode.getNodeName().equals(
					childNode.getNodeName())) {
				if (log.isDebugEnabled()) {
					log.debug("Replacing node and editor for " + newElem);
				}
				element.replaceChild(newChildNode, childNode);
				childNode = newChildNode;
			} else {
				// Same type as before: the DOM is unchanged, so no structure event is fired below.
				modelChange = false;
			}

			try {
				if ("field-selection".equals(selected)) {
					editorForType = add(new FieldSelectionEditor(newElem,
							new NodeWrapper(childNode, treeModel), builder,
							factory, schemaUri, treeModel, console, config));
				} else if ("unary-operation".equals(selected)) {
					editorForType = add(new UnaryOperationEditor(newElem,
							new NodeWrapper(childNode, treeModel), builder,
							factory, schemaUri, treeModel, console, config));
				} else if ("binary-operation".equals(selected)) {
					editorForType = add(new BinaryOperationEditor(newElem,
							new NodeWrapper(childNode, treeModel), builder,
							factory, schemaUri, treeModel, console, config));
				} else {
					// Only the three names in the combo box and NO_SELECTION can reach this
					// method.
					throw new AssertionError("Unknown choice " + selected);
				}
			} catch (FTException fdte) {
				log.error("Could not create editor for " + selected, fdte);
			}
		} else {
			// When selection is set to empty element, delete tree node and
			// editor
			if (childNode != null) {
				element.removeChild(childNode);
				childNode = null;
			}
		}

		// If this is no change in DOM structure do not generate change events.
		if (modelChange) {
			// Create tree event
			TreePath parentPath = new TreePath(treeModel.getPathToRoot(node));
			TreeModelEvent tme = new TreeModelEvent(this, parentPath);
			// The whole subtree under this node is reported as changed, since a child was added,
			// replaced or removed.
			treeModel.fireTreeStructureChanged(tme);
			// validate lays out again the sub-editor that was added or removed.
			this.validate();
			this.repaint();
		}
	}

	/**
	 * This method cannot be implemented since there is another signature of
	 * buildGUI which takes element name as parameter.
	 */
	void buildGUI() {
		// The constructor and the item listener always use the overload that takes a name.
		throw new UnsupportedOperationException("Not implemented");
	}

	/**
	 * The name of selection rule is the node name (not the attribute name which
	 * this node is part of).
	 */
	String getNodeName() {
		return node.getNode().getNodeName();
	}

	/**
	 * Label instance used to containt selection rule equation. Based on all
	 * elements on down in XML subtree this equation will try to generate one
	 * single line.
	 */
	class SelectionRuleEquation extends JLabel implements TreeModelListener {
		/**
		 * Attributes of the selection-rule element; the first one receives the generated equation
		 * text.
		 */
		NamedNodeMap attrs = node.getAttributes();

		TreeModelEvent lastEvent = null;

		public SelectionRuleEquation(String text) {
			super(text);
			this.setForeground(Color.blue);
		}

		/** Tree model listener implementation, refresh label upon these events */

		public void treeNodesChanged(TreeModelEvent e) {
			refreshTree(e);
		}

		public void treeNodesInserted(TreeModelEvent e) {
			refreshTree(e);
		}

		public void treeNodesRemoved(TreeModelEvent e) {
			refreshTree(e);
		}

		public void treeStructureChanged(TreeModelEvent e) {
			refreshTree(e);
		}

		private void refreshTree(TreeModelEvent e) {
			// Filter events, react only to changes in this selection-rule
			// subtree. Omit if this is the same event as the one fired here
			// before. With no child, a label not yet showing the placeholder is reset to it.
			if ((childNode != null || !getText().equals(EMPTY_LABEL)) && lastEvent != e && isSelectionRuleSubtree(e)) {

				// It is enough to change parent node, which will generate event for
				// us
				NodeWrapper parent = new NodeWrapper(node.getNode()
						.getParentNode(), treeModel);
				int[] indices = new int[] { parent.index(node) };
				Object[] childs = new Object[] { node };

				// Create tree event
				TreeModelEvent tme = new TreeModelEvent(this, new TreePath(
						treeModel.getPathToRoot(parent)), indices, childs);

				lastEvent = tme;

				// Update dynamic label
				StringBuffer buff = new StringBuffer();

				if (childNode != null)
					getLabelText(childNode, buff);
				else
					buff.append(EMPTY_LABEL);
				setText(buff.toString());
				// The generated text, or the placeholder, is stored in the first attribute of the
				// selection-rule.
				setNodeValue();

				// Fire tree model event
				treeModel.fireTreeNodesChanged(tme);
			}
		}

		private void setNodeValue() {
			Node attr = attrs.item(0);
			attr.setNodeValue(this.getText());
			try {
				// The placeholder is not an expression, so references are checked only for real
				// equation text.
				if (!this.getText().equals(EMPTY_LABEL)) {
					Util.printNotValidReferences(
							new AttributeLocation(location.getRootPath(), location.getElementName(), attr.getNodeName()),
							treeModel.getDocument(),
							treeModel, builder, schemaUri, console, config);
				}
			} catch (FTException fdte) {
				log.warn("Could not check not valid references", fdte);
			}
		}

		private boolean isSelectionRuleSubtree(TreeModelEvent e) {
			// This is function which resolves if this label which represents
			// selection-rule value should be updated. It walks up the DOM tree
			// by using getParentNode().

			String nodeName;
			// Each event path is expected to end with a NodeWrapper; any other object makes this
			// cast fail.
			Node currNode = ((NodeWrapper) e.getTreePath()
					.getLastPathComponent()).getNode();
			nodeName = currNode.getNodeName();

			// detect only selection-*, field-selection, field-value, binary-operation, unary-operation
			if (nodeName.equals("selection-criterion")
					|| nodeName.equals("selection-rule")
					|| nodeName.equals("field-selection")
					|| nodeName.equals("field-value")
					|| nodeName.equals("binary-operation")
					|| nodeName.equals("unary-operation")) {
				// going up in tree
				while (!(currNode == null || currNode.getNodeName().equals(
						"selection-rule")))
					currNode = currNode.getParentNode();

				// Check if selection-rule is reached and if that is the one we
				// pointed out
				if (currNode == node.getNode()) {
					return true;
				}
			}

			return false;
		}

		/**
		 * Based on typed nodenames it produces the selection-rule equation
		 * String This works well for the moment, but that depends of the data
		 * type definition which might change in the future.
		 */
		private void getLabelText(Node labelNode, StringBuffer buff) {
			String name = labelNode.getNodeName();

			if (name.equals("field-selection")) {
				try {
					// Reads the fixed shape child(0)/child(0) for the field name and
					// child(0)/child(1)/child(0) for the value; a missing level ends in a
					// NullPointerException, caught below.
					String fieldName = node.child(0).child(0).getAttributes()
							.item(0).getNodeValue();
					buff.append(" ( ");
					buff.append(fieldName);
					buff.append(" = ");

					// An "implicit" value element is shown as "[?]" in place of an attribute
					// value. For field "mode" with value "2" the text is " ( mode = 2 ) ".
					Node valueNode = node.child(0).child(1).child(0).getNode();
					String value;
					if ("implicit".equals(valueNode.getNodeName())) {
						value = "[?]";
					} else {
						value = valueNode.getAttributes().item(0).getNodeValue();
					}

					buff.append(value);

					buff.append(" ) ");
				} catch (NullPointerException npe) {
					// there is no field/value definition yet
				}

				// Only an empty buffer is replaced, so text appended before a NullPointerException
				// is kept.
				if (buff.length() == 0) {
					buff.append(EMPTY_LABEL);
				}

			} else if (name.equals("binary-operation")
					|| name.equals("unary-operation")) {
				boolean noValues = true;
				NamedNodeMap nAttrs = labelNode.getAttributes();

				buff.append(" ( ");
				// Non-blank attribute values are joined in attribute order; values "a", "AND" and
				// "b" give " ( a AND b ) ".
				for (int i = 0; i < nAttrs.getLength(); i++) {
					String attrValue = nAttrs.item(i).getNodeValue();
					if (attrValue != null && attrValue.trim().length() > 0) {
						buff.append(nAttrs.item(i).getNodeValue());
						buff.append(" ");
						noValues = false;
					}
				}
				buff.append(") ");

				// With no values, the bare parentheses are replaced by the placeholder.
				if (noValues) {
					buff.delete(0, buff.length());
					buff.insert(0, EMPTY_LABEL);
				}

			} else {
				if (log.isDebugEnabled()) {
					log.debug("Not implemented for " + name);
				}
			}
		}
	}
}
