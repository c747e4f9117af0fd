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

    /**
     * The tests share this configuration, so its user report keeps earlier messages and tests
     * compare counts rather than whole texts.
     */
    public static final Config CONFIG = new Config();

    /**
     * The path is relative to the module directory, which the tests run from.
     */
    public static final String SCHEMA = new File("../example/design/equipment.xsd").toURI().toString();

    /** A copy of the sample document in which each text at an even index is replaced by the next. */
    public static XMLDocument document(String... replacements) throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("../example/design/equipment.xml")), "UTF-8");
        // Replacements come in pairs, and each one replaces every occurrence. For example
        // document("a", "b") turns every "a" into "b". An odd count fails on the last element.
        for (int i = 0; i < replacements.length; i += 2) {
            xml = xml.replace(replacements[i], replacements[i + 1]);
        }
        // Each call writes a new file, so the store, which caches by URI, parses a fresh document
        // instead of handing back one that another test changed.
        return XMLDocumentStore.getDocument(file(".xml", xml));
    }

    /** The URI of a new temporary file holding the text. */
    public static String file(String suffix, String text) throws Exception {
        File copy = File.createTempFile("equipment", suffix);
        // The file is removed when the JVM exits.
        copy.deleteOnExit();
        Files.write(copy.toPath(), text.getBytes("UTF-8"));
        return copy.toURI().toString();
    }

    /** A schema of groups whose references point at their own group's items, and of a state of at most 8 letters. */
    public static final String GROUPS = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='groups'>"
            + "<xs:complexType><xs:sequence><xs:element name='state'><xs:simpleType><xs:restriction base='xs:string'>"
            + "<xs:maxLength value='8'/><xs:enumeration value='RUNNING'/><xs:enumeration value='STOPPED'/></xs:restriction>"
            + "</xs:simpleType></xs:element><xs:element name='group' maxOccurs='unbounded'><xs:complexType><xs:sequence>"
            + "<xs:element name='item' maxOccurs='unbounded'><xs:complexType><xs:attribute name='id'/></xs:complexType></xs:element>"
            + "<xs:element name='ref' maxOccurs='unbounded'><xs:complexType><xs:attribute name='to'/></xs:complexType></xs:element>"
            + "</xs:sequence></xs:complexType><xs:key name='itemKey'><xs:selector xpath='item'/><xs:field xpath='@id'/></xs:key>"
            + "<xs:keyref name='itemRef' refer='itemKey'><xs:selector xpath='ref'/><xs:field xpath='@to'/></xs:keyref>"
            + "</xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>";
}
