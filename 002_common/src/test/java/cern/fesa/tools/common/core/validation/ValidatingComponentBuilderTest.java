/*
 * Checks which editor ValidatingComponentBuilder picks from the schema: enumerations and key
 * references become combos, some values become disabled or read-only text fields, and unknown
 * attributes get a dummy. An unlocked enumeration accepts other values of its base type, and only
 * valid edits reach the document, each outcome going to the listener.
 */
package cern.fesa.tools.common.core.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cern.fesa.tools.Config;
import cern.fesa.tools.common.Samples;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ValidatingComponentBuilderTest {

    /**
     * Reads every entry of a combo in order, so its contents can be compared as a list.
     */
    private static List<Object> items(Object combo) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < ((JComboBox) combo).getItemCount(); i++) {
            items.add(((JComboBox) combo).getItemAt(i));
        }
        return items;
    }

    @Test
    public void builderPicksTheEditorThatTheSchemaImplies() throws Exception {
        // The replacement doubles the "mode" field, so the field names are current, mode, mode.
        Document doc = Samples.document("<field name=\"mode\" type=\"int32\"/>", "<field name=\"mode\" type=\"int32\"/><field name=\"mode\" type=\"int32\"/>");
        ValidatingComponentBuilder builder = new ValidatingComponentBuilder(doc, Samples.CONFIG);
        Element field = (Element) doc.getElementsByTagName("field").item(0);
        ElementLocation fieldLocation = new ElementLocation("/equipment/fields", "field");

        // The type attribute gets a combo of the allowed types, and the first field's value,
        // double, is selected.
        Object type = builder.buildAttribute(new AttributeLocation(fieldLocation, "type"), field.getAttributeNode("type"), Samples.SCHEMA, Samples.CONFIG);
        assertEquals("[int32, double, string]", items(type).toString());
        assertEquals("double", ((JComboBox) type).getSelectedItem());

        // The unit attribute's editor is a text field that starts disabled.
        Object unit = builder.buildAttribute(new AttributeLocation(fieldLocation, "unit"), field.getAttributeNode("unit"), Samples.SCHEMA, Samples.CONFIG);
        assertFalse(((TextAttribute) unit).isEnabled());

        // Index 3 is the first field after the three key fields, the one inside field-selection.
        // Its combo lists the key values in document order, keeping the duplicate mode.
        Element reference = (Element) doc.getElementsByTagName("field").item(3);
        Object keyref = builder.buildAttribute(new AttributeLocation("/equipment/selection-rule/field-selection", "field", "name"),
                reference.getAttributeNode("name"), Samples.SCHEMA, Samples.CONFIG);
        assertEquals("[current, mode, mode]", items(keyref).toString());

        // A newly created binary operation's left combo lists current and mode, with mode only
        // once.
        Element operation = new ElementFactory(doc, Samples.SCHEMA, Samples.CONFIG)
                .createElement(new ElementLocation("/equipment/selection-rule", "binary-operation"), true, Samples.CONFIG);
        Object custom = builder.buildAttribute(new AttributeLocation("/equipment/selection-rule", "binary-operation", "left"),
                operation.getAttributeNode("left"), Samples.SCHEMA, Samples.CONFIG);
        assertEquals("[current, mode]", items(custom).toString());

        Element description = (Element) doc.getElementsByTagName("description").item(0);
        Object text = builder.buildElement(new ElementLocation("/equipment", "description"), description, Samples.SCHEMA, Samples.CONFIG);
        assertFalse(((TextElement) text).isEditable());

        // A freshly created attribute named size gets a DummyValidatingComponent rather than a
        // real editor.
        Object unknown = builder.buildAttribute(new AttributeLocation(fieldLocation, "size"), doc.createAttribute("size"), Samples.SCHEMA, Samples.CONFIG);
        assertTrue(unknown instanceof DummyValidatingComponent);
    }

    @Test
    public void unlockedEnumerationTakesOtherValuesOfItsType() throws Exception {
        Config unlocked = new Config();
        // With Unlocked set, an enumerated value is checked only against the other facets of its
        // type.
        unlocked.Unlocked = true;
        String schema = Samples.file(".xsd", Samples.GROUPS);
        Document doc = XMLDocumentStore.getDocument(Samples.file(".xml", "<groups><state>RUNNING</state></groups>"));
        Element state = (Element) doc.getElementsByTagName("state").item(0);
        TextElement editor = (TextElement) new ValidatingComponentBuilder(doc, unlocked).buildElement(
                new ElementLocation("/groups", "state"), state, schema, unlocked);
        // PAUSED is not in the enumeration but has 6 letters, within maxLength 8, so it is
        // written.
        editor.setText("PAUSED");
        editor.postActionEvent();
        assertEquals("PAUSED", state.getTextContent());
        // SUSPENDED has 9 letters, over maxLength 8, so it is rejected and the text stays PAUSED.
        editor.setText("SUSPENDED");
        editor.postActionEvent();
        assertEquals("PAUSED", state.getTextContent());
    }

    @Test
    public void onlyValidEditsReachTheDocument() throws Exception {
        Document doc = Samples.document();
        Element field = (Element) doc.getElementsByTagName("field").item(0);
        TextAttribute name = (TextAttribute) new ValidatingComponentBuilder(doc, Samples.CONFIG).buildAttribute(
                new AttributeLocation("/equipment/fields", "field", "name"), field.getAttributeNode("name"), Samples.SCHEMA, Samples.CONFIG);
        final List<String> outcomes = new ArrayList<String>();
        name.addValidationListener(new ValidationListener() {
            public void validationSuccess() {
                outcomes.add("success");
            }

            public void validationFailure(String reason) {
                outcomes.add(reason);
            }
        });

        // "2 volts" starts with a digit and holds a space, so it is not an NCName: the attribute
        // keeps "current" and the listener gets the reason.
        name.setText("2 volts");
        name.postActionEvent();
        assertEquals("current", field.getAttribute("name"));
        assertTrue(outcomes.get(0), outcomes.get(0).contains("'2 volts' is not a valid value for 'NCName'"));

        // A valid name is written, and the second outcome is success.
        name.setText("voltage");
        name.postActionEvent();
        assertEquals("voltage", field.getAttribute("name"));
        assertEquals("success", outcomes.get(1));
    }
}
