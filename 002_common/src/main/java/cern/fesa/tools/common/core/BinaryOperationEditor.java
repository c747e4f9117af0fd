package cern.fesa.tools.common.core;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.core.validation.ElementFactory;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;

/**
 * BinaryOperationEditor.java
 */
public class BinaryOperationEditor extends OperationEditor {

	public static final String NAME = "binary-operation";

	/**
	 * All behaviour comes from OperationEditor; this class only gives the "binary-operation" type
	 * its own editor class, picked by SelectionRuleEditor.
	 */
	public BinaryOperationEditor(ElementLocation location, NodeWrapper node,
			ValidatingComponentBuilder builder, ElementFactory factory,
			String schemaUri, DomToTreeModelAdapter treeModel,
			MessageConsole console, Config config) throws FTException {
		super(location, node, builder, factory, schemaUri, treeModel, console, config);
	}

}
