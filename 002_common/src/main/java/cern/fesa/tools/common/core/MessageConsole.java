/*
 * Routes validation and status messages to the shared user report logger, each one optionally
 * followed by an HTML link that names a tree path. A message tied to a path records the path under
 * an id made from rootPath and the path's hash code, and a later message for the same id is
 * dropped. When a link in the user report's text pane is activated, hyperlinkUpdate maps the id
 * back to the stored path and notifies every registered TreePathLinkListener.
 */
package cern.fesa.tools.common.core;

import cern.fesa.tools.Config;
import cern.fesa.tools.common.Util;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

import research.ch.cern.unicos.userreport.UABLogger;
import research.ch.cern.unicos.userreport.UserReportGenerator;

public class MessageConsole extends JPanel implements HyperlinkListener {
	
    private Config config;

    private static final Logger log = Logger.getLogger(MessageConsole.class);

    private static final String URL_PREFIX = "http:/";
    /**
     * Severity codes passed to append; FATAL and ERROR are both logged at SEVERE.
     */
    public static final short FATAL = 0;
    public static final short ERROR = 1;
    public static final short WARNING = 2;
    public static final short INFO = 3;

    /**
     * The hour is unpadded, then minutes and seconds follow, so 9:05:07 prints as "9:05.07".
     */
    public static final DateFormat DATE_FORMATER = new SimpleDateFormat("H:mm.ss");

    private final JTextPane editor;
    private final String rootPath;
    /**
     * Assembles one message at a time; append empties it through clear after logging, so text does
     * not carry over to the next message.
     */
    private StringBuffer buffer = new StringBuffer();

    private Collection listeners = new ArrayList();

    private Map pathIdToTreePath = new HashMap();

    public MessageConsole(String rootPath, Config config) {
        setLayout(new BorderLayout());
        this.rootPath = rootPath;
        // The text pane may be absent, in which case no link clicks reach this console.
        editor = config.getUserReport().getTextPane();
        this.config = config;
        
        if (editor != null) {
        	editor.addHyperlinkListener(this);
        }
    }

    public void append(String text) {
        append(text, true);
    }

    public void append(String text, boolean timestamp) {
        append(text, INFO, timestamp);
    }

    public void append(String text, short type) {
        append(text, type, null, true);
    }

    public void append(String text, short type, boolean timestamp) {
        append(text, type, null, timestamp);
    }

    public void append(String text, short type, TreePath path) {
        append(text, type, path, true);
    }

    /**
     * Sends the message, with a link to the tree path if given, to the user report.
     * A message for an already reported path is skipped.
     */
    public void append(String text, short type, TreePath path, boolean timestamp) {
        String pathId = null;
        String pathLabel = null;
        if (path != null) {
            pathId = getPathId(path);
            // Only the first message for a path is kept; removePath frees the id so the path can
            // be reported again.
            if (pathIdToTreePath.containsKey(pathId)) {
                log.warn("Duplicate messages (skipping) for path " + path + ", message=" + text);
                return;
            } else {
                pathIdToTreePath.put(pathId, path);
                // The label shown as link text, built by Util.getPathAsString from rootPath and
                // the path's elements.
                pathLabel = Util.getPathAsString(rootPath, path, config);
            }
        }

        buffer.append(text);
        if (path != null) {
            buffer.append("&nbsp;<a href='" + URL_PREFIX + pathId + "'>");
            buffer.append(pathLabel);
            buffer.append("</a>");
        }
        
        // A type outside the four codes is not logged, though the buffer is still cleared
        // afterwards.
        switch (type) {
            case MessageConsole.FATAL : UABLogger.getLogger("UABLogger").log(Level.SEVERE, buffer.toString(), UserReportGenerator.type.DATA); break;
            case MessageConsole.ERROR : UABLogger.getLogger("UABLogger").log(Level.SEVERE, buffer.toString(), UserReportGenerator.type.DATA); break;
            case MessageConsole.WARNING : UABLogger.getLogger("UABLogger").log(Level.WARNING, buffer.toString(), UserReportGenerator.type.DATA); break;
            case MessageConsole.INFO : UABLogger.getLogger("UABLogger").log(Level.INFO, buffer.toString(), UserReportGenerator.type.DATA); break;
        }

        clear();
    }

    public void addTreePathLinkListener(TreePathLinkListener listener) {
        listeners.add(listener);
    }

    public void removeTreePathLinkListener(TreePathLinkListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        buffer = new StringBuffer();
    }

    public void scrollToTop() {
        scrollRectToVisible(new Rectangle());
    }

    // HyperlinkListener methods

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            String link = e.getURL().toString();
            // Links that were not built from this console's prefix and root path are ignored.
            if (link.startsWith(URL_PREFIX + rootPath)) {
                String pathId = link.substring(URL_PREFIX.length());
                for (Iterator iter = listeners.iterator(); iter.hasNext();) {
					TreePathLinkListener element = (TreePathLinkListener) iter.next();
                    // An unknown id gives null, which fails the String test and reaches listeners
                    // through the TreePath overload.
                    Object o = pathIdToTreePath.get(pathId);
                    if (o instanceof String) {
                        element.treePathLinkUpdated((String) o);
                    } else {
                        element.treePathLinkUpdated((TreePath) o);
                    }
                }
            }
        }
    }

	public synchronized void addMouseListener(MouseListener l) {
		// Mouse listeners are ignored.
	}

    /**
     * Maps severity to an HTML colour; any unknown code falls back to black, like INFO.
     */
    String getColorForType(short type){
       switch (type) {
	       case MessageConsole.FATAL: return "orange";
	       case MessageConsole.ERROR: return "red";
	       case MessageConsole.WARNING:return "#C16600";
	       case MessageConsole.INFO:return "black";
	       default : return "black";
	   }
   }

    boolean hasPath(TreePath p) {
        return pathIdToTreePath.containsKey(getPathId(p));
    }
    
    void removePath(TreePath p) {
        pathIdToTreePath.remove(getPathId(p));
    }

    private String getPathId(TreePath p) {
        // Paths with equal hash codes share one id and count as the same path for duplicate
        // checks.
        return rootPath + Integer.toString(p.hashCode());
    }
}
