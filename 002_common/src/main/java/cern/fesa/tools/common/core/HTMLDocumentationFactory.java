/*
 * Builds and caches HTML help pages for schema elements, reading each element's description, icon,
 * attributes, key relations and allowed children from a SchemaParser obtained for the given schema
 * URI. getPage returns a cached page or calls createPage, which assembles the HTML and stores it
 * in the pages map keyed by ElementLocation. Every cross-link inside a page is PREFIX followed by
 * a qualified element name. The static getElementLocation turns such a link back into an
 * ElementLocation, so a viewer can follow a link by passing the decoded location to getPage.
 */
package cern.fesa.tools.common.core;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.Util;
import cern.fesa.tools.common.core.validation.AttributeLocation;
import cern.fesa.tools.common.core.validation.AttributeWrapper;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ElementWrapper;
import cern.fesa.tools.common.core.validation.SchemaElementWrapper;
import cern.fesa.tools.common.core.validation.SchemaParser;

import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Title: Tool for creation HTML documentation from schema</p>
 * <p>Description: Tool for creation HTML documentation from schema</p>
 */
public class HTMLDocumentationFactory {
	
	/**
	 * Consulted in createPage to drop child elements that the configuration marks as ignored.
	 */
	private Config config;

    private static final Logger log = Logger.getLogger(HTMLDocumentationFactory.class);
    public static final String NO_DOC_PAGE = "<h3>No documentation found</h3>";
    /**
     * Prepended to qualified names to form every href in the pages; getElementLocation strips
     * exactly these six characters to decode a link.
     */
    private static final String PREFIX = "http:/";

    /**
     * Converts a documentation link back into the element location it points to.
     */
    public static ElementLocation getElementLocation(URL elemLink) {
        String url = elemLink.toString();
        int start = PREFIX.length();
        String path = Util.getParentPath(url.substring(start, url.length()));
        int end = url.lastIndexOf('/') + 1;
        String elemName = url.substring(end); 
        return new ElementLocation(path, elemName);
    }
    
    /**
     * Page cache from ElementLocation to finished HTML string; createPage adds entries and nothing
     * here removes them, so a page is built once for each key the map treats as distinct.
     */
    private final HashMap pages = new HashMap();
    private final SchemaParser schemaParser;
    private final String imagesUri;

    public HTMLDocumentationFactory(String schemaUri, String imagesUri, Config config) throws FTException {
    	this.config = config;
        // The FTException the constructor declares can only come from this call, so a schema that
        // cannot be loaded means no factory is created.
        schemaParser = SchemaParser.getInstance(schemaUri, config);
        this.imagesUri = imagesUri;
    }

    /**
     * Builds the HTML page for the element and stores it in the cache.
     */
    private String createPage(ElementLocation eloc) {
        if(log.isDebugEnabled()) {
            log.debug("Creating HTML page for " + eloc);
        }
        ElementWrapper ewrapper = schemaParser.getElement(eloc);
        Collection attributes = schemaParser.getAttributes(eloc);
        // An empty array here leaves out the whole child-element table further down.
        String[] allowedElems = ewrapper.getAllowedElements();
        
        String iconName = ewrapper.getIconName();
        
        final StringBuffer page = new StringBuffer();
        // The image tag is written only for elements with an icon name, and its source is
        // imagesUri, a slash, the icon name and ".gif".
        if (iconName != null) {
	        page.append("<img src='");
	        page.append(imagesUri + "/" + iconName + ".gif");
	        page.append("'>");
        }
        page.append("<h2>");
        page.append(eloc.getElementName());
        // The " (KEY)" marker flags elements that other elements depend on; the same test below
        // adds the "Is referenced by" list.
        if(ewrapper.hasDependingElements()) {
            page.append(" (KEY)");
        }
        page.append("</h2><p>");
        page.append(ewrapper.getDescription());
        page.append("</p>");
        
        if(ewrapper.hasDependingElements()) {
            page.append("<p>");
            page.append(getDependingElementsPageFragment(ewrapper));
            page.append("</p>");
        }        
        if(ewrapper.hasKeySelector()) {
            page.append("<p>");
            page.append(getReferencedElementsPageFragment(ewrapper));
            page.append("</p>");
        }        
        
        // Each attribute gives one row with its name and description, plus full-width rows for its
        // own dependents and references, so one attribute may take up to three rows.
        if(attributes.size() > 0) {
            page.append("<h3>");
            page.append("Attributes");
            page.append("</h3>");
            page.append("<table>");
            for(Iterator iter = attributes.iterator(); iter.hasNext();) {
                AttributeWrapper attr = (AttributeWrapper) iter.next();
                page.append("<tr><td width='100px' valign='top'>");
                page.append(((AttributeLocation) attr.getLocation()).getAttributeName());
                if(attr.hasDependingElements()) {
                    page.append(" (KEY)");
                }
                page.append("</td>");
                page.append("<td valign='top'>");
                page.append(attr.getDescription());
                // Only optional attributes get a note; required ones carry none.
                if(!attr.isRequired()) {
                    page.append("<br>Attribute is optional");
                }
                page.append("</td></tr>");
                
                if(attr.hasDependingElements()) {
                    page.append("<tr><td colspan='2'>");
                    page.append(getDependingElementsPageFragment(attr));
                    page.append("</td></tr>");
                }
                
                if(attr.hasKeySelector()) {
                    page.append("<tr><td colspan='2'>");
                    page.append(getReferencedElementsPageFragment(attr));
                    page.append("</td></tr>");
                }
            }
            page.append("</table>");
        }
        
        if(allowedElems.length > 0) {
            page.append("<h3>");
            page.append("Allowed child elements");
            page.append("</h3>");
            page.append("<table>");
            for(int i = 0; i < allowedElems.length; i++) {
                String elem = allowedElems[i];
                // Ignored children are skipped with a log line and get no link row, so the table
                // may end up empty while its heading is still written.
                if(config.isIgnoredElement(elem)) {
                	log.info(eloc + " is ignored (Config). Skipping");
                	continue;
                }
                // The child location is built under this element's qualified name, so the href
                // names the child's own page.
                ElementLocation child = new ElementLocation(eloc.getQualifiedName(), elem);
                page.append("<tr><td>");
                page.append("<a href='");
                page.append(PREFIX);
                page.append(child.getQualifiedName());
                page.append("'>");
                page.append(elem);
                page.append("</a>");
                page.append("</td></tr>");                
            }
            page.append("</table>");
        }
        // Stored before returning, so later getPage calls for an equal key reuse this string
        // instead of querying the parser again.
        pages.put(eloc, page.toString());
        return page.toString();
   }
    
    private boolean hasPageCached(ElementLocation eloc) {
        return pages.containsKey(eloc);
    }
    
    private String getPageCached(ElementLocation eloc) {
        return (String) pages.get(eloc);
    }

    /**
     * Returns the HTML page for the element, creating it if it is not cached yet.
     */
    public String getPage(ElementLocation eloc) {
        // The first request for a location builds and caches its page; repeat requests read the
        // map.
        return hasPageCached(eloc) ? getPageCached(eloc) : createPage(eloc);
    }
    
    //private:
    
    private String getDependingElementsPageFragment(SchemaElementWrapper elem) {
        final StringBuffer page = new StringBuffer();
        // Returns an empty string when nothing depends on the element, so callers may invoke it
        // without checking first.
        if(elem.hasDependingElements()) {
            page.append("<h4>");
            page.append("Is referenced by");
            page.append("</h4><ul>");
            
            List l = elem.getDependingElements();
            for(Iterator iterator = l.iterator(); iterator.hasNext();) {
                page.append("<li>");
               
                ElementLocation loc = (ElementLocation) iterator.next();
                page.append("<a href='");
                page.append(PREFIX);
                // The href is rebuilt from root path and element name alone, while the visible
                // link text keeps loc's own qualified name.
                page.append(new ElementLocation(loc.getRootPath(), loc.getElementName()).getQualifiedName());
                page.append("'>");
                page.append(loc.getQualifiedName());
                page.append("</a>");
                
                page.append("</li>");
            }        
            page.append("</ul>");
        }    
        return page.toString();
    }

    
    private String getReferencedElementsPageFragment(SchemaElementWrapper elem) {
        final StringBuffer page = new StringBuffer();
        // Guarded by a non-null key selector, whereas createPage calls this after hasKeySelector;
        // an element without a selector gives an empty string.
        if(elem.getKeySelector() != null) {
            page.append("<h4>");
            page.append("References");
            page.append("</h4><ul>");
            
            List l = elem.getKeyLocations();
            for(Iterator iterator = l.iterator(); iterator.hasNext();) {
                page.append("<li>");
                
                // Key locations arrive as schema wrappers, so each one's location is unwrapped
                // before the link is built.
                ElementLocation loc = ((SchemaElementWrapper) iterator.next()).getLocation();
                page.append("<a href='");
                page.append(PREFIX);
                page.append(new ElementLocation(loc.getRootPath(), loc.getElementName()).getQualifiedName());
                page.append("'>");
                page.append(loc.getQualifiedName());
                page.append("</a>");
                
                page.append("</li>");
            }
            page.append("</ul>");
        }
        return page.toString();
    }
}
