/*
 * Appends two messages for the same tree path and checks the shared report: only the first message
 * appears, with the path as link text. Activating that link must hand the same TreePath to the
 * registered listener exactly once.
 */
package cern.fesa.tools.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cern.fesa.tools.common.Samples;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.TreePath;

import org.junit.Test;
import org.w3c.dom.Document;

public class MessageConsoleTest {

    @Test
    public void linkedMessageReachesTheReportOnceAndItsLinkCallsTheListeners() throws Exception {
        Document doc = Samples.document();
        DomToTreeModelAdapter model = new DomToTreeModelAdapter(doc);
        // fields.child(1) is a field element, whose path text is /equipment/fields/field.
        NodeWrapper fields = ((NodeWrapper) model.getRoot()).child(1);
        TreePath path = new TreePath(model.getPathToRoot(fields.child(1)));
        final List<Object> links = new ArrayList<Object>();
        MessageConsole console = new MessageConsole("/equipment", Samples.CONFIG);
        console.addTreePathLinkListener(new TreePathLinkListener() {
            public void treePathLinkUpdated(TreePath treeLink) {
                links.add(treeLink);
            }

            public void treePathLinkUpdated(String treeLink) {
                links.add(treeLink);
            }
        });

        console.append("Unit missing", MessageConsole.WARNING, path);
        // Same path with a new message; the assertions below expect it not to reach the report.
        console.append("Unit still missing", MessageConsole.ERROR, path);

        JTextPane pane = Samples.CONFIG.getUserReport().getTextPane();
        String report = pane.getText();
        assertTrue(report, report.contains("Unit missing"));
        assertTrue(report.contains(">/equipment/fields/field</a>"));
        assertTrue(!report.contains("Unit still missing"));

        Matcher link = Pattern.compile("href=\"(http:/" + "/equipment[-0-9]+)\"").matcher(report);
        assertTrue(link.find());
        // Firing ACTIVATED on the pane stands in for a click. Only the TreePath overload is
        // called, so links ends up with one entry equal to path.
        pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, new URL(link.group(1))));
        assertEquals(1, links.size());
        assertEquals(path, links.get(0));
    }
}
