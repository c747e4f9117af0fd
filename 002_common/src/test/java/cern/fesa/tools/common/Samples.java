package cern.fesa.tools.common;

import cern.fesa.tools.Config;
import cern.fesa.tools.common.core.validation.XMLDocumentStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import oracle.xml.parser.v2.XMLDocument;

/**
 * The sample schema, and fresh copies of the sample document, changed where a test needs it.
 */
public class Samples {

    public static final Config CONFIG = new Config();

    public static final String SCHEMA = new File("../example/design/equipment.xsd").toURI().toString();

    /** A copy of the sample document in which each text at an even index is replaced by the next. */
    public static XMLDocument document(String... replacements) throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("../example/design/equipment.xml")), "UTF-8");
        for (int i = 0; i < replacements.length; i += 2) {
            xml = xml.replace(replacements[i], replacements[i + 1]);
        }
        File copy = File.createTempFile("equipment", ".xml");
        copy.deleteOnExit();
        Files.write(copy.toPath(), xml.getBytes("UTF-8"));
        return XMLDocumentStore.getDocument(copy.toURI().toString());
    }
}
