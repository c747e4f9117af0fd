/*
 * Opens the help dialog for a schema element and reads back the text it shows, for an element with
 * documentation and one without.
 */
package cern.fesa.tools.common.core;

import static org.junit.Assert.assertEquals;

import cern.fesa.tools.common.Samples;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.SchemaParser;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Test;

public class ShowHelpActionTest {

    private static String showHelp(String rootPath, String element) throws Exception {
        SchemaParser schema = SchemaParser.getInstance(Samples.SCHEMA, Samples.CONFIG);
        // The action runs directly with a null event and no parent.
        new ShowHelpAction("Help", 10, 10, null, schema.getElement(new ElementLocation(rootPath, element))).actionPerformed(null);
        // getWindows also returns earlier, disposed windows, so only a visible dialog is taken.
        // Its content pane's first component is a scroll pane whose view is the text area. The
        // result is null when no dialog is visible.
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isVisible()) {
                window.dispose();
                Container view = (Container) ((JDialog) window).getContentPane().getComponent(0);
                return ((JTextArea) ((JScrollPane) view).getViewport().getView()).getText();
            }
        }
        return null;
    }

    @Test
    public void dialogShowsTheElementsDocumentation() throws Exception {
        assertEquals("One field of the equipment.", showHelp("/equipment/fields", "field"));
        // An element without documentation shows a fixed message instead.
        assertEquals("No documentation found.", showHelp("/equipment/selection-rule/field-selection", "field-value"));
    }
}
