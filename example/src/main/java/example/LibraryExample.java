/*
 * Runs two demonstrations from the project root. First it loads the sample equipment document and
 * shows an editor for one node of it above the scrolling user report in a window. It then prints
 * generated HTML documentation and the validation result for the same schema. Second, it copies
 * the sample application to a temporary folder, packs the sample resources into a jar inside that
 * copy and prints the parameters of a spec upgrade to resources version 1.1.0.
 */
package example;

import cern.fesa.tools.Config;
import cern.fesa.tools.common.core.DomToTreeModelAdapter;
import cern.fesa.tools.common.core.HTMLDocumentationFactory;
import cern.fesa.tools.common.core.MessageConsole;
import cern.fesa.tools.common.core.NodeWrapper;
import cern.fesa.tools.common.core.SelectionRuleEditor;
import cern.fesa.tools.common.core.TreePathLinkListener;
import cern.fesa.tools.common.core.validation.ElementFactory;
import cern.fesa.tools.common.core.validation.ElementLocation;
import cern.fesa.tools.common.core.validation.ValidatingComponentBuilder;
import cern.fesa.tools.common.core.validation.ValidationAPI;
import cern.fesa.tools.common.core.validation.XMLDocumentStore;

import java.awt.BorderLayout;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import oracle.xml.parser.v2.XMLDocument;

import org.apache.commons.io.FileUtils;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import research.ch.cern.unicos.updates.registry.UabResource;
import research.ch.cern.unicos.utilities.upgrade.spec.SpecUpgradeInitializer;

/**
 * Plays the host program: run from the project's root, it uses the sample files under example/.
 */
public class LibraryExample {

    public static void main(String[] args) throws Exception {
        // This single Config is passed to the console, builders, documentation and validation. Its
        // user report is the pane shown in the window.
        Config config = new Config();
        // The schema and the document are both located by file URI strings built from paths
        // relative to the working directory.
        String schema = new File("example/design/equipment.xsd").toURI().toString();
        XMLDocument doc = XMLDocumentStore.getDocument(new File("example/design/equipment.xml").toURI().toString());

        // The first selection-rule's editor above the user report, where the console writes.
        DomToTreeModelAdapter model = new DomToTreeModelAdapter(doc);
        // The node at index 2 under the model's root is the one edited, so the sample document
        // must keep the selection-rule element at that position.
        NodeWrapper rule = ((NodeWrapper) model.getRoot()).child(2);
        MessageConsole console = new MessageConsole("/equipment", config);
        // Both callbacks only print the link target to standard output.
        console.addTreePathLinkListener(new TreePathLinkListener() {
            public void treePathLinkUpdated(TreePath treeLink) {
                System.out.println("Link to " + treeLink);
            }

            public void treePathLinkUpdated(String treeLink) {
                System.out.println("Link to " + treeLink);
            }
        });
        SelectionRuleEditor editor = new SelectionRuleEditor(new ElementLocation("/equipment", "selection-rule"), rule,
                new ValidatingComponentBuilder(doc, config), new ElementFactory(doc, schema, config), schema, model, console, config);
        // The message is tied to the tree path from the model's root down to the edited rule.
        console.append("Editing the selection-rule", MessageConsole.INFO, new TreePath(model.getPathToRoot(rule)));
        JFrame frame = new JFrame("Selection rule of " + doc.getDocumentURI());
        frame.getContentPane().add(editor, BorderLayout.NORTH);
        frame.getContentPane().add(new JScrollPane(config.getUserReport().getTextPane()), BorderLayout.CENTER);
        // Closing the window ends the JVM. setVisible returns at once, so the printing and the
        // upgrade below run while the window is open.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(640, 480);
        frame.setVisible(true);

        // Prints the generated page for the field element under /equipment/fields, with "images"
        // passed as the image folder.
        System.out.println(new HTMLDocumentationFactory(schema, "images", config).getPage(new ElementLocation("/equipment/fields", "field")));
        System.out.println("Validation errors: " + ValidationAPI.validateDocument(doc, schema, config));

        // A spec upgrade on a copy of the sample application, with the sample resources package.
        Path application = Files.createTempDirectory("application");
        FileUtils.copyDirectory(new File("example/application"), application.toFile());
        Path resources = Paths.get("example/resources");
        // Packs the resources the same way the tests do: each regular file becomes an entry
        // relative to example/resources, with forward slashes.
        Path jar = application.resolve("resources.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(resources)) {
            List<Path> entries = files.filter(Files::isRegularFile).collect(Collectors.toList());
            for (Path file : entries) {
                out.putNextEntry(new JarEntry(resources.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, out);
            }
        }
        // The Spring context scans research.ch.cern.unicos for beans and is closed after the call.
        // What is printed is the toString form of the returned SpecInitializeParameters.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("research.ch.cern.unicos")) {
            System.out.println("Upgrade: " + context.getBean(SpecUpgradeInitializer.class)
                    .initializeUpgrade(application.toString(), new UabResource(jar.toString(), "1.1.0"), true));
        }
    }
}
