/*
 * Lays out a label and a schema-validating editor for each attribute of an operation element, in
 * the order the attribute map gives them. The constructor calls buildGUI once its own field is
 * set, so a subclass overriding buildGUI builds its layout at construction. Each editor reports
 * accepted edits to a NodeValidationListener bound to the element and its location.
 */
package cern.fesa.tools.common.core;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.core.validation.AttributeLocation;
import cern.fesa.tools.common.core.validation.ElementFactory;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponent;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;

import java.awt.Component;

import javax.swing.JLabel;

import org.w3c.dom.NamedNodeMap;

/**
 * Edits the attributes of an operation of a selection-rule, one validating editor each.
 */
public class OperationEditor extends NodeEditor {

	/**
	 * Passed to the builder for every attribute editor.
	 */
	private Config config;

	public OperationEditor(ElementLocation location, NodeWrapper node,
			ValidatingComponentBuilder builder, ElementFactory factory,
			String schemaUri, DomToTreeModelAdapter treeModel,
			MessageConsole console, Config config) throws FTException {
		super(location, node, builder, factory, schemaUri, treeModel, console, config);
		this.config = config;
		// Runs only after config is assigned, because addAttributeEditors hands config to the
		// builder.
		buildGUI();
	}

	/**
	 * The selected argument is ignored; this only delegates to buildGUI().
	 */
	void buildGUI(String selected) throws FTException {
		buildGUI();
	}

	void buildGUI() throws FTException {
		addAttributeEditors(location, node);
	}

	/**
	 * Adds a label and an editor for each attribute of the element; an accepted edit reaches the
	 * tree model through a NodeValidationListener.
	 */
	void addAttributeEditors(ElementLocation elementLocation, NodeWrapper element) throws FTException {
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			// The attribute location keeps the element's path and adds the name, so attribute id
			// of /r/sel prints as /r/sel@id.
			ValidatingComponent editor = builder.buildAttribute(
					new AttributeLocation(elementLocation, attrs.item(i).getNodeName()), attrs.item(i), schemaUri, config);
			editor.addValidationListener(new NodeValidationListener(elementLocation, element));
			add(new JLabel(attrs.item(i).getNodeName()));
			// The cast requires every built editor to be a Swing component, as
			// DummyValidatingComponent is by extending JLabel.
			add((Component) editor);
		}
	}

	String getNodeName() {
		return node.getNode().getNodeName();
	}
}
