package cern.fesa.tools.common.core;

import cern.fesa.tools.common.core.validation.ElementWrapper;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * ShowHelpAction.java
 * 
 * This class handles help events and pops up help frame for anotated element.
 * The annotated element should be passed when creating instance. When help
 * events call actionListener method actionPerformed() it shows the help frame
 * for annotated element.
 */
public class ShowHelpAction extends AbstractAction {

	/** Log4j logger. */
	private static final Logger log = Logger.getLogger(ShowHelpAction.class);

	private static final int WIDTH = 400;

	private static final int HEIGHT = 200;

	/** Annotated instance */
	private final ElementWrapper element;

	private final JDialog help;

	private final JTextArea helpArea;

	private final JPanel treePanel;

	private final int posX, posY;

	public ShowHelpAction(String name, int posX, int posY, Frame parent,
			ElementWrapper element) {
		super(name);

		// One dialog is built per action and shown again on each call, never rebuilt.
		this.help = new JDialog(parent, "Help");
		this.helpArea = new JTextArea();
		this.posX = posX;
		this.posY = posY;
		this.element = element;

		helpArea.setEditable(false);

		helpArea.setLineWrap(true);
		helpArea.setWrapStyleWord(true);

		help.getContentPane().setLayout(
				new BoxLayout(help.getContentPane(), BoxLayout.Y_AXIS));
		JScrollPane helpView = new JScrollPane(helpArea);
		helpView.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		help.getContentPane().add(helpView);

		treePanel = new JPanel();
		// The location label is set once here; only the help text is refreshed on each call.
		treePanel.add(new JLabel(element.getLocation().toString()));

		JScrollPane treeView = new JScrollPane(treePanel);
		treeView.setPreferredSize(new Dimension(WIDTH, 30));

		help.getContentPane().add(treeView);

	}

	/**
	 * Shows the help dialog with the documentation of the element.
	 */
	public void actionPerformed(ActionEvent ae) {
		// The tooltip text serves as the help text, with a fallback when it is null.
		String tooltip = element.getToolTipText();

		if (tooltip == null) {
			tooltip = "No documentation found.";
		}

		// The dialog is moved back to the position given at construction on every call, with the
		// fixed 400 by 200 size.
		help.setBounds(posX, posY, WIDTH, HEIGHT);
		helpArea.setText(tooltip);
		help.repaint();
		help.setVisible(true);

		if (log.isDebugEnabled()) {
			log.debug("Showing help for " + element.getLocation() + ": "
					+ tooltip);
		}
	}

}
