/*
 * Exercises Util against the sample document: tree locations and path strings, array and list
 * helpers, the extension file filter, and the printing of broken key references into the shared
 * user report.
 */
package cern.fesa.tools.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cern.fesa.tools.common.core.DomToTreeModelAdapter;
import cern.fesa.tools.common.core.MessageConsole;
import cern.fesa.tools.common.core.NodeWrapper;
import cern.fesa.tools.common.core.validation.AttributeLocation;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;

import java.io.File;
import java.util.Arrays;

import javax.swing.tree.TreePath;

import org.junit.Test;
import org.w3c.dom.Document;

public class UtilTest {

    @Test
    public void locationsAndPathsFollowTheTree() throws Exception {
        DomToTreeModelAdapter model = new DomToTreeModelAdapter(Samples.document());
        // The root's child(1) is the fields element, so the path runs from the root down to it.
        NodeWrapper fields = ((NodeWrapper) model.getRoot()).child(1);
        TreePath path = new TreePath(model.getPathToRoot(fields));

        // With a tree path, the location's root path comes from the path's elements; with null,
        // the given root "/" is used as is.
        assertEquals(new ElementLocation("/equipment/fields", "field"), Util.getElementLocation("/", path, "field"));
        assertEquals(new ElementLocation("/", "equipment"), Util.getElementLocation("/", null, "equipment"));
        assertEquals(new AttributeLocation("/equipment/fields", "field", "name"), Util.getAttributeLocation("/", path, "field", "name"));
        assertEquals("/equipment/fields", Util.getPathAsString("/equipment", path, Samples.CONFIG));
        // getParentPath drops the last step, ignoring a trailing slash; a single step and the root
        // itself both give "/".
        assertEquals("/a", Util.getParentPath("/a/b/"));
        assertEquals("/", Util.getParentPath("/a"));
        assertEquals("/", Util.getParentPath("/"));
    }

    @Test
    public void listHelpers() {
        // The duplicate "a" makes both count overloads give 2, and removeDuplicats keeps the
        // first-seen order, "a" then "b".
        String[] names = { "a", "b", "a" };
        assertTrue(Util.contains(names, "b"));
        assertEquals(-1, Util.getIndex(names, "c"));
        assertEquals(2, Util.count("a", names));
        assertEquals(2, Util.count("a", Arrays.asList(names)));
        assertEquals(Arrays.asList("a", "b"), Util.removeDuplicats(Arrays.asList(names)));
        assertEquals(7, Util.parseInt("x7", 7));
        // A path with no file behind it gives null; an existing one gives its file URI, resolved
        // against the working directory.
        assertNull(Util.createURL("no such file"));
        assertEquals(new File("pom.xml").toURI().toString(), Util.createURL("pom.xml").toString());
    }

    @Test
    public void fileFilterMatchesExtensions() {
        // The description is the name plus " files". Directories are accepted, and the extension
        // matches whatever its case. getFullName appends ".xml" and makes the path absolute only
        // when the name has no extension; "design.txt" comes back unchanged.
        Util.SimpleFileFilter filter = new Util.SimpleFileFilter("XML", null);
        assertEquals("XML files", filter.getDescription());
        assertTrue(filter.accept(new File("src")));
        assertTrue(filter.accept(new File("design.Xml")));
        assertFalse(filter.accept(new File("design.xsd")));
        assertEquals(new File("design.xml").getAbsolutePath(), filter.getFullName(new File("design")).getPath());
        assertEquals("design.txt", filter.getFullName(new File("design.txt")).getPath());
    }

    @Test
    public void brokenReferencesGoToTheConsole() throws Exception {
        AttributeLocation key = new AttributeLocation("/equipment/fields", "field", "name");
        MessageConsole console = new MessageConsole("/equipment", Samples.CONFIG);
        Document valid = Samples.document();
        // On the untouched sample no reference is broken, so the call returns false.
        assertFalse(Util.printNotValidReferences(key, valid, new DomToTreeModelAdapter(valid),
                new ValidatingComponentBuilder(valid, Samples.CONFIG), Samples.SCHEMA, console, Samples.CONFIG));

        // Replacements work in pairs. The first renames the "mode" field to "state"; the second
        // adds a field-selection naming "speed". The count below expects these to leave two broken
        // references at the field-selection field location.
        Document broken = Samples.document("name=\"mode\" type", "name=\"state\" type", "<selection-rule equation=\"\"/>",
                "<selection-rule equation=\"\"><field-selection><field name=\"speed\"/><field-value><implicit/></field-value></field-selection></selection-rule>");
        String link = ">/equipment/selection-rule/field-selection/field</a>";
        // The report is shared through Samples.CONFIG with other tests, so links are counted
        // before and after. split with limit -1 keeps trailing empty pieces, so the piece count is
        // always occurrences plus one.
        int before = Samples.CONFIG.getUserReport().getTextPane().getText().split(link, -1).length;
        assertTrue(Util.printNotValidReferences(key, broken, new DomToTreeModelAdapter(broken),
                new ValidatingComponentBuilder(broken, Samples.CONFIG), Samples.SCHEMA, console, Samples.CONFIG));
        // One new link per broken reference, matching XMLValidator listing a location once for
        // each broken reference.
        assertEquals(before + 2, Samples.CONFIG.getUserReport().getTextPane().getText().split(link, -1).length);
    }
}
