package cern.fesa.tools.common.core;

import javax.swing.tree.TreePath;

/**
 * TreePathLinkListener.java
 * 
 * Classes implementing this link listener interface should show references
 * integrity
 * 
 */
public interface TreePathLinkListener {

	/**
	 * Receives a link as a tree path.
	 */
	public void treePathLinkUpdated(TreePath treeLink);

	/**
	 * Receives a link given as a string.
	 */
	public void treePathLinkUpdated(String treeLink);
}
