/*
 * Checks the HTML pages built from the sample schema. These cover the root page's image, title,
 * documentation and child links, leaving out ignored elements. They also cover a key element's
 * attribute table and its "Is referenced by" links, a reference's "References" link, and the
 * mapping of link URLs back to locations.
 */
package cern.fesa.tools.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cern.fesa.tools.Config;
import cern.fesa.tools.common.Samples;
import cern.fesa.tools.common.core.validation.ElementLocation;

import java.net.URL;

import org.junit.Test;

public class HTMLDocumentationFactoryTest {

    @Test
    public void pageShowsDocumentationAttributesKeysAndChildLinks() throws Exception {
        Config config = new Config();
        // Since description is ignored, the root page must not link to it.
        config.IgnoredElements.add("description");
        HTMLDocumentationFactory docs = new HTMLDocumentationFactory(Samples.SCHEMA, "images", config);

        String root = docs.getPage(new ElementLocation("/", "equipment"));
        assertTrue(root, root.startsWith("<img src='images/equipment.gif'><h2>equipment</h2><p>An equipment: its fields"));
        assertTrue(root.contains("<a href='http://equipment/selection-rule'>selection-rule</a>"));
        assertFalse(root.contains("http://equipment/description"));

        String field = docs.getPage(new ElementLocation("/equipment/fields", "field"));
        // The key attribute is marked "(KEY)" in the attribute table, and an optional attribute
        // with no documentation shows an empty cell before the optional note.
        assertTrue(field, field.contains("<td width='100px' valign='top'>name (KEY)</td><td valign='top'>The field's name.</td>"));
        assertTrue(field.contains("<h4>Is referenced by</h4><ul><li><a href='http://equipment/selection-rule/field-selection/field'>"));
        assertTrue(field.contains("unit</td><td valign='top'><br>Attribute is optional"));

        String reference = docs.getPage(new ElementLocation("/equipment/selection-rule/field-selection", "field"));
        assertTrue(reference, reference.contains("<h4>References</h4><ul><li><a href='http://equipment/fields/field'>"));

        // The URL's host is the root element and its path the remaining steps: the last step
        // becomes the element name and the rest the root path. A bare host gives root path "/".
        assertEquals(new ElementLocation("/equipment/fields", "field"),
                HTMLDocumentationFactory.getElementLocation(new URL("http://equipment/fields/field")));
        assertEquals(new ElementLocation("/", "equipment"), HTMLDocumentationFactory.getElementLocation(new URL("http://equipment")));
    }
}
