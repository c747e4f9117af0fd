/*
 * Drives a SelectionRuleEditor on the sample's selection rule through its Swing components.
 * Choosing an operation type creates, replaces or removes the rule's operation element. Editing an
 * operand rewrites both the shown equation and the rule's equation attribute.
 */
package cern.fesa.tools.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cern.fesa.tools.common.Samples;
import cern.fesa.tools.common.core.validation.ElementFactory;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.TextAttribute;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SelectionRuleEditorTest {

    /** The index-th component of that type, depth first. */
    private static Component find(Container container, Class<?> type, int index) {
        // Matches are gathered depth first, each parent before its children, so index counts every
        // match in the whole tree.
        List<Component> found = new ArrayList<Component>();
        collect(container, type, found);
        return found.get(index);
    }

    private static void collect(Container container, Class<?> type, List<Component> found) {
        // Every component is searched into, since Swing components are Containers too.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(c);
            }
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }

    @Test
    public void choosingAnOperationAndEditingItUpdatesTheRule() throws Exception {
        Document doc = Samples.document();
        DomToTreeModelAdapter model = new DomToTreeModelAdapter(doc);
        // The root's child(3) is the selection-rule element.
        NodeWrapper rule = ((NodeWrapper) model.getRoot()).child(3);
        SelectionRuleEditor editor = new SelectionRuleEditor(new ElementLocation("/equipment", "selection-rule"), rule,
                new ValidatingComponentBuilder(doc, Samples.CONFIG), new ElementFactory(doc, Samples.SCHEMA, Samples.CONFIG),
                Samples.SCHEMA, model, new MessageConsole("/equipment", Samples.CONFIG), Samples.CONFIG);
        // The first combo, depth first, is the operation type chooser.
        JComboBox types = (JComboBox) find(editor, JComboBox.class, 0);

        // Choosing a type creates the operation as the rule's first child, with its operator set
        // to NOT.
        types.setSelectedItem("unary-operation");
        Element operation = (Element) rule.child(0).getNode();
        assertEquals("unary-operation", operation.getNodeName());
        assertEquals("NOT", operation.getAttribute("operator"));

        // Inside the unary editor, the second text field (index 1) is the operand.
        TextAttribute operand = (TextAttribute) find((Container) find(editor, UnaryOperationEditor.class, 0), TextAttribute.class, 1);
        operand.setText("ready");
        // postActionEvent acts like pressing Enter, so the value is checked and written before the
        // equation is rebuilt as " ( NOT ready ) ".
        operand.postActionEvent();
        assertEquals(" ( NOT ready ) ", ((JLabel) find(editor, JLabel.class, 0)).getText());
        assertEquals(" ( NOT ready ) ", ((Element) rule.getNode()).getAttribute("equation"));

        types.setSelectedItem("binary-operation");
        // The new binary operation's left value is not among the choices, so its combo starts with
        // no selection.
        JComboBox left = (JComboBox) find((Container) find(editor, BinaryOperationEditor.class, 0), JComboBox.class, 0);
        assertNull(left.getSelectedItem());
        left.setSelectedItem("current");
        assertEquals("current", ((Element) rule.child(0).getNode()).getAttribute("left"));

        // "-" removes the operation: the rule has no child left, the editor drops back to two
        // components, and the equation becomes "(...)".
        types.setSelectedItem("-");
        assertNull(rule.child(0));
        assertEquals(2, editor.getComponentCount());
        assertEquals("(...)", ((JLabel) find(editor, JLabel.class, 0)).getText());
        assertEquals("(...)", ((Element) rule.getNode()).getAttribute("equation"));
    }
}
