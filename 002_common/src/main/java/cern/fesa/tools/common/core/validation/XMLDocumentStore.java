package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.FTInternalException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads documents with Oracle's parser, which ValidationAPI requires, and keeps them by URI,
 * with the line and column of each node.
 */
public class XMLDocumentStore {

	/**
	 * Both maps are keyed by URI and keep documents in load order.
	 */
	private static final Map documents = new LinkedHashMap();

	private static final Map infos = new LinkedHashMap();

	/**
	 * The document at that URI, loaded once; it knows its URI.
	 */
	public static synchronized XMLDocument getDocument(String uri) throws FTInternalException {
		XMLDocument doc = (XMLDocument) documents.get(uri);
		if (doc == null) {
			try {
				DOMParser parser = new DOMParser();
				parser.setPreserveWhitespace(true);
				// Debug mode makes the parser record the line and column of each node, which
				// getElementAt reads.
				parser.setDebugMode(true);
				parser.parse(new URL(uri));
				doc = parser.getDocument();
			} catch (Exception e) {
				// A failed load caches nothing, so a later call tries the URI again.
				throw new FTInternalException("Could not load document " + uri, e);
			}
			// This is set after parsing, so getDocumentURI returns the URI exactly as it was asked
			// for.
			doc.setDocumentURI(uri);
			documents.put(uri, doc);
			infos.put(uri, new XMLDocumentInfo(uri));
		}
		return doc;
	}

	/**
	 * The element of the held document parsed from that system id whose start tag ends at that
	 * line and column, or null.
	 */
	static synchronized Node getElementAt(String systemId, int line, int column) {
		for (Iterator i = documents.values().iterator(); i.hasNext();) {
			XMLDocument doc = (XMLDocument) i.next();
			// This compares the parser's system id, not the URI the document is cached under.
			if (!doc.getSystemId().equals(systemId)) {
				continue;
			}
			NodeList elements = doc.getElementsByTagName("*");
			for (int n = 0; n < elements.getLength(); n++) {
				XMLNode element = (XMLNode) elements.item(n);
				// Line and column must both match. The first such element in document order wins.
				if (element.getLineNumber() == line && element.getColumnNumber() == column) {
					return element;
				}
			}
		}
		return null;
	}

	/** The XMLDocumentInfo of each held document. */
	public static synchronized Collection getCacheIds() {
		// The caller gets a copy, so it can iterate outside the lock while other documents load.
		return new ArrayList(infos.values());
	}
}
