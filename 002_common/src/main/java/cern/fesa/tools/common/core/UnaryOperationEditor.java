/*
 * Editor for a unary-operation element that adds no behaviour of its own and passes every
 * collaborator unchanged to OperationEditor.
 */
package cern.fesa.tools.common.core;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.core.validation.ElementFactory;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;

/**
 * UnaryOperationEditor.java
 */
public class UnaryOperationEditor extends OperationEditor {

	/**
	 * Same string that SelectionRuleEditor compares against when it creates this editor.
	 */
	public static final String NAME = "unary-operation";

	public UnaryOperationEditor(ElementLocation location, NodeWrapper node,
			ValidatingComponentBuilder builder, ElementFactory factory,
			String schemaUri, DomToTreeModelAdapter treeModel,
			MessageConsole console, Config config) throws FTException {
		// An FTException thrown by the superclass propagates; SelectionRuleEditor catches and logs
		// it.
		super(location, node, builder, factory, schemaUri, treeModel, console, config);
	}

}
