package cern.fesa.tools.common;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTException;
import cern.fesa.tools.common.core.DomToTreeModelAdapter;
import cern.fesa.tools.common.core.MessageConsole;
import cern.fesa.tools.common.core.NodeWrapper;
import cern.fesa.tools.common.core.validation.AttributeLocation;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;
import cern.fesa.tools.common.core.validation.XMLValidator;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Title: Common classes</p>
 */
public class Util {
    private static final Logger log = Logger.getLogger(Util.class);

    /**
     * Parses the string argument as a signed decimal
     * integer. The characters in the string must all be
     * decimal digits, except that the first character
     * may be an ASCII minus sign '-'
     * ('\u002D') to indicate a negative value. The
     * resulting integer value is returned, or <i>defaultValue</i>
     * if the string is null or cannot be parsed.
     */
    public static int parseInt(String input, int defaultValue) {
        try {
            return Integer.parseInt(input);
        } catch(NumberFormatException ex) {
            return defaultValue;
        } catch(NullPointerException ex) {
            return defaultValue;
        }
    }

	/**
	 * Builds element's locator from two arguments: root path and
	 * tree path.
	 * @param root root path
	 * @param parentPath tree path
	 * @param element element name
     * @return An <code>ElementLocation</code> object
	 */
    public static ElementLocation getElementLocation(String root, TreePath parentPath, String element) {
        // A root of "/" is not given a second slash, so the joined path never starts with "//".
        StringBuffer rootPath = "/".equals(root)
        	? new StringBuffer("/")
        	: new StringBuffer(root + "/");
        // Every node of the tree path, including the first, is appended by its DOM node name; each
        // element must be a NodeWrapper or the cast fails.
        if(parentPath != null && parentPath.getPathCount() > 0) {
            Object[] nodes = parentPath.getPath();
            for(int i = 0; i < nodes.length; i++) {
                rootPath.append(((NodeWrapper) nodes[i]).getNode().getNodeName());
                rootPath.append("/");
            }
        }
        // Drops the trailing slash left by the loop or by the root, but keeps a lone "/" so the
        // root path is never empty.
        if(rootPath.length() > 1 && rootPath.lastIndexOf("/") != -1) {
            rootPath.delete(rootPath.lastIndexOf("/"), rootPath.length());
        }
        return new ElementLocation(rootPath.toString(), element);
    }

    /**
     * Builds attribute's locator from two arguments: root path and
     * tree path.
     *
     * @param root               root path
     * @param parentPath         tree path
     * @param element            element name
     * @param attribute          attribute name
     * @return An <code>AttributeLocation</code> object
     */
    public static AttributeLocation getAttributeLocation(String root, TreePath parentPath, String element, String attribute) {
    	ElementLocation eloc = getElementLocation(root, parentPath, element);
        return new AttributeLocation(eloc.getRootPath(), eloc.getElementName(), attribute);
    }

    /**
     * Returns parent path of <i>path</i>.
     * @param path the source path
     * @return parent design element's path
     */
    public static String getParentPath(String path) {
    	// A null path throws NullPointerException here.
    	if ("/".equals(path)) {
    		return "/";
    	}
    	// Strips one trailing slash first so "/a/b/" yields "/a", not "/a/b".
    	if (path.endsWith("/")) {
    		path = path.substring(0, path.length()-1);
    	}
        if(path.lastIndexOf("/") != -1) {
        	path = path.substring(0, path.lastIndexOf("/"));
        }
        // Cutting "/a" at its only slash leaves "", which is mapped back to the root "/".
        if (path.length() == 0) {
        	return "/";
        }
        return path;
    }

    /**
     * Searches string for a string elemnet.
     * Returns true if a matching element is found.
     * @param   array/list of strings to search
     * @param   element to look up.
     * @return boolean
     */
    public static boolean contains(String[] array, String element) {
        // Elements are compared with equals on the array entry, so a null entry throws
        // NullPointerException.
        for(int j = 0;j < array.length;j++) {
            if(array[j].equals(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches string for a string elemnet.
     * Returns the index of the first matching element, or -1 if none is found.
     * @param   array/list of strings to search
     * @param   element to look up.
     * @return index of the element
     */
    public static int getIndex(String[] array, String element) {
        for(int j = 0;j < array.length;j++) {
            if(array[j].equals(element)) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Counts number of direct children elements with given name.
     * @param nodeName name of child node
     * @param list node list
     * @return number of children containing this name
     */
    public static int count(String nodeName, NodeList list) {
        int elemCount =0;
        int listSize = list.getLength();
        for (int i=0;i<listSize;i++){
            Node child = list.item(i);
            if(child.getNodeType()==Node.ELEMENT_NODE &&
                    child.getNodeName().equals(nodeName)){
                elemCount++;
            }
        }
        return elemCount;
    }

    /**
     * Counts number of direct children elements with given name.
     * @param nodeName name of child node
     * @param list of type String containing list of nodes
     * @return number of children containing this name
     */
    public static int count(String nodeName, String[] list) {
        int elemCount =0;
        for (int i=0;i<list.length;i++){
            String child = list[i];
            if(child.equals(nodeName)){
                elemCount++;
            }
        }
        return elemCount;
    }

    /**
     * Counts number of direct children elements with given name.
     * @param name name of child node
     * @param list of type List containing list of nodes
     * @return number of children containing this name
     */
    public static int count(String name, List list) {
        int elemCount =0;

        for (Iterator iter = list.iterator(); iter.hasNext();){
            // Each element is cast to String; a non-String element throws ClassCastException and a
            // null one throws NullPointerException.
            String child = (String) iter.next();
            if(child.equals(name)){
                elemCount++;
            }
        }
        return elemCount;
    }

	/**
	 * Creates simple path as a string corresponding to the JTree's TreePath.
	 * @param root root path
	 * @param tpath tree path
	 * @param config configuration data
	 * @return path
	 */
	public static String getPathAsString(String root, TreePath tpath, Config config) {
        StringBuffer buff = root.equals("/") ? new StringBuffer("/") : new StringBuffer(root + "/");
        // Starts at index 1, so the tree's root node is not part of the string, unlike
        // getElementLocation which includes it.
        for(int i = 1;i < tpath.getPathCount();i++) {
            Object pathelem = tpath.getPathComponent(i);
            if(pathelem instanceof NodeWrapper) {
                String elementName = ((NodeWrapper) pathelem).getNode().getNodeName();
				// For elements listed in NamedElements, the text of the named child replaces the
				// element name in the path, so siblings with the same tag can be told apart.
				if (config.NamedElements.containsKey(elementName)) {
					Node currentChild = ((NodeWrapper) pathelem).getNode().getFirstChild();
					while (currentChild != null) {
						if (currentChild.getNodeName().equals(config.NamedElements.get(elementName))) {
							// The named child must have a first child or this throws
							// NullPointerException; a non-text first child gives an empty name.
							elementName = (currentChild.getFirstChild().getNodeType() == Node.TEXT_NODE && currentChild.getFirstChild().getNodeValue() != null)
									? currentChild.getFirstChild().getNodeValue()
									: "";
							break;
						}
						currentChild = currentChild.getNextSibling();
					}
	            }
            	buff.append(elementName);
               	buff.append("/");
            } else {
                throw new AssertionError("Not supported tree path element's type " + pathelem.getClass());
            }
        }
        String path = buff.toString();
        // Removes the trailing slash; a bare "/" root with no components becomes "" and is
        // returned as "/".
        if(path.lastIndexOf("/") != -1) {
        	path = path.substring(0, path.lastIndexOf("/"));
        }
        if (path.length() == 0) {
        	return "/";
        }
        return path;
    }

    /**
     * Creates a URL from the given string, falling back to an existing local file.
     */
    public static URL createURL(String fileName) {
        URL url = null;
        try {
            // A string that is not a valid URL is retried as a local file path; if that file does
            // not exist, null is returned.
            url = new URL(fileName);
        }
        catch(MalformedURLException ex) {
            if(new File(fileName).exists()) {
                try {
                    return new File(fileName).toURI().toURL();
                }
                catch(MalformedURLException e) {
                    throw new RuntimeException("Cannot create URL for file : \'" + fileName + "\'");
                }
            }
        }
        return url;
    }

    /**
     * Returns a new list with duplicates removed, keeping the first occurrence order.
     */
    public static List removeDuplicats(List in){
        // Uses list contains on each element, so the cost is quadratic in the list size; element
        // equality decides what counts as a duplicate.
        List out = new ArrayList();
        for(Iterator iter = in.iterator(); iter.hasNext();){
            Object element = iter.next();
            if(!out.contains(element)){
                out.add(element);
            }
        }
        return out;
    }

    /**
     * Reports every not valid reference to the console.
     * @return true if any not valid reference was found
     */
    public static boolean printNotValidReferences(ElementLocation elocation, Document document, DomToTreeModelAdapter model, ValidatingComponentBuilder validatingComponentBuilder, String schemaUri, MessageConsole console, Config config) throws FTException {
        Map refErrs = XMLValidator.getNotValidReferences(elocation, document, model, validatingComponentBuilder, schemaUri, config);
        for (Iterator iter = refErrs.keySet().iterator(); iter.hasNext();) {
            ElementLocation element = (ElementLocation) iter.next();
            // Map iteration order decides the order of console messages; messages for an already
            // reported path are dropped by the console.
            console.append("Not valid value", MessageConsole.ERROR, (TreePath) refErrs.get(element));
        }
        
        return refErrs.size() != 0;
    }

    /**
     * Filters files with given extensions.
     */
    public static final class SimpleFileFilter extends FileFilter {

        private final String[] extensions;
        private final String description;

        public SimpleFileFilter(String ext, String desc) {
            this(new String[] { ext }, desc);
        }

        public SimpleFileFilter(String[] ext, String description) {
            // Extensions are lowercased once so accept can compare against the lowercased file
            // name.
            extensions = new String[ext.length];
            for (int i = 0; i < ext.length; i++) {
                extensions[i] = ext[i].toLowerCase();
            }
            // With no description, the first extension names the filter; an empty extension array
            // then throws ArrayIndexOutOfBoundsException.
            this.description = (description == null ? ext[0] + " files" : description);
        }

        public boolean accept(File f) {
            // Directories are always accepted so the chooser can still navigate into them.
            if (f.isDirectory()) {
                return true;
            }
            String name = f.getName().toLowerCase();
            for (int i = 0; i < extensions.length; i++) {
                // A plain suffix check, so "xml" also matches "fooxml" with no dot.
                if (name.endsWith(extensions[i])) {
                    return true;
                }
            }
            return false;
        }

        public String getDescription() {
            return description;
        }

        public File getFullName(File file) {
            String n = file.getName();
            // Only a name with no dot at all gets the first extension added; any name with a dot
            // is returned unchanged.
            if (n.indexOf('.') < 0 && extensions.length > 0) {
                return new File(file.getAbsolutePath()+'.' + extensions[0]);
            }
            return file;
        }
    }
}
