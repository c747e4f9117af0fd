/*
 * Builds the editors of a field-selection operation: one per attribute of its first child element,
 * and one per attribute of the first child of its second child element. It replaces
 * OperationEditor's buildGUI, which that constructor runs, so this layout is built while the
 * object is being constructed.
 */
package cern.fesa.tools.common.core;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.core.validation.ElementFactory;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;

/**
 * FieldSelectionEditor.java
 */
public class FieldSelectionEditor extends OperationEditor {

	public static final String NAME = "field-selection";

	/**
	 * Edits the attributes of the field (first child) and of the value held by the field-value
	 * (second child).
	 */
	public FieldSelectionEditor(ElementLocation location, NodeWrapper node,
			ValidatingComponentBuilder builder, ElementFactory factory,
			String schemaUri, DomToTreeModelAdapter treeModel,
			MessageConsole console, Config config) throws FTException {
		super(location, node, builder, factory, schemaUri, treeModel, console, config);
	}

	void buildGUI() throws FTException {
		NodeWrapper field = node.child(0);
		NodeWrapper fieldValue = node.child(1);
		// The operation's full path is the root of both children, and the field-value's full path
		// is the root of its own child; for an operation at /r/sel this gives
		// /r/sel/<field-value>/<child>.
		ElementLocation fieldValueLocation = new ElementLocation(location.getQualifiedName(), fieldValue.getNode().getNodeName());
		// Requires at least two child elements, with a child inside the second, since child
		// returns null past the last and getNode would then fail.
		addAttributeEditors(new ElementLocation(location.getQualifiedName(), field.getNode().getNodeName()), field);
		addAttributeEditors(new ElementLocation(fieldValueLocation.getQualifiedName(), fieldValue.child(0).getNode().getNodeName()),
				fieldValue.child(0));
	}
}
