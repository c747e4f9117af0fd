package research.ch.cern.unicos.userreport;

import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;

/**
 * The user report: a read-only HTML text pane showing each message logged through UABLogger with
 * a type. Its links can be clicked; HyperlinkListeners added to the pane receive them.
 */
public class UserReportGenerator
{
    public enum type
    {
        DATA
    }

    /**
     * Created when the class loads, with one pane shared by all loggers.
     */
    private static final UserReportGenerator INSTANCE = new UserReportGenerator();

    private final JTextPane textPane = new JTextPane();

    private UserReportGenerator()
    {
        // The HTML content type makes the document an HTMLDocument, which append casts to.
        textPane.setContentType("text/html");
        // Must stay read-only: an editable pane fires no hyperlink events, so links would not be
        // clickable.
        textPane.setEditable(false);
    }

    public static UserReportGenerator getInstance()
    {
        return INSTANCE;
    }

    public JTextPane getTextPane()
    {
        return textPane;
    }

    /**
     * Adds the message, which may hold HTML such as links, as a paragraph headed by its level.
     */
    void append(Level level, String message)
    {
        HTMLDocument document = (HTMLDocument) textPane.getDocument();
        try
        {
            // Inserts at the end of the root's last child, the body, so each message follows the
            // previous one.
            document.insertBeforeEnd(document.getDefaultRootElement().getElement(document.getDefaultRootElement().getElementCount() - 1),
                    "<p><b>" + level.getName() + "</b> " + message + "</p>");
        }
        catch(BadLocationException | IOException e)
        {
            // Failures become unchecked, so logging callers need not handle them.
            throw new IllegalStateException("Could not add to the user report", e);
        }
    }
}
