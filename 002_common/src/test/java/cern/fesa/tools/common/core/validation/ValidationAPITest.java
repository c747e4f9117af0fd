/*
 * Exercises ValidationAPI on a sample document, an edited copy of it, a document built from a
 * small groups schema, and a document made directly by the JDK parser factory. The tests assert on
 * the boolean checks, on the list returned by validateDocument, and on the message and related
 * node of single ValidationErrors.
 */
package cern.fesa.tools.common.core.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cern.fesa.tools.FTInternalException;
import cern.fesa.tools.common.Samples;

import java.io.File;
import java.net.URI;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ValidationAPITest {

    @Test
    public void sampleDocumentIsValid() throws Exception {
        Document doc = Samples.document();
        assertTrue(ValidationAPI.isDocumentValid(doc, Samples.SCHEMA, Samples.CONFIG));
        assertTrue(ValidationAPI.isDocumentValidToErrors(doc, Samples.SCHEMA, Samples.CONFIG));
        assertTrue(ValidationAPI.validateDocument(doc, Samples.SCHEMA, Samples.CONFIG).isEmpty());
        assertTrue(ValidationAPI.isValidElementPosition(new Node[] { doc.getDocumentElement().getFirstChild() }, doc,
                Samples.SCHEMA, Samples.CONFIG));

        // The test expects validateDocument to report errors once the file named by the document
        // URI is deleted, so validation depends on that file as well as on the DOM in memory.
        new File(new URI(doc.getDocumentURI())).delete();
        assertFalse(ValidationAPI.validateDocument(doc, Samples.SCHEMA, Samples.CONFIG).isEmpty());
    }

    @Test
    public void brokenDocumentGivesItsErrors() throws Exception {
        Document doc = Samples.document("type=\"int32\"", "type=\"int64\"", "<field name=\"mode\"/>", "<field name=\"speed\"/>");
        assertFalse(ValidationAPI.isDocumentValid(doc, Samples.SCHEMA, Samples.CONFIG));
        assertFalse(ValidationAPI.isDocumentValidToErrors(doc, Samples.SCHEMA, Samples.CONFIG));
        // This document fails both error checks but is expected to pass isDocumentValidToWarnings.
        assertTrue(ValidationAPI.isDocumentValidToWarnings(doc, Samples.SCHEMA, Samples.CONFIG));

        // The order is asserted: the invalid 'int64' type error comes first and the unresolved key
        // reference comes last.
        List errors = ValidationAPI.validateDocument(doc, Samples.SCHEMA, Samples.CONFIG);
        assertTrue(errors.toString(), ((ValidationError) errors.get(0)).getMessage().startsWith("Invalid value 'int64' for attribute: 'type'"));
        ValidationError reference = (ValidationError) errors.get(errors.size() - 1);
        assertEquals("Value 'speed' of /equipment/selection-rule/field-selection/field@name is not a value of the key of fieldRef",
                reference.getMessage());
        // The related node of a reference error is the name attribute that holds the value which
        // did not match a key.
        assertEquals("speed", ((Attr) reference.getRelatedNode()).getValue());
    }

    @Test
    public void misplacedElementIsFound() throws Exception {
        Document doc = Samples.document("<description>A demo power converter.</description>", "",
                "</fields>", "</fields><description>A demo power converter.</description>");
        Node fields = doc.getElementsByTagName("fields").item(0);
        // In this edited document the fields element is expected to be in an invalid position,
        // while the element that now follows it is accepted.
        assertFalse(ValidationAPI.isValidElementPosition(new Node[] { fields }, doc, Samples.SCHEMA, Samples.CONFIG));
        assertTrue(ValidationAPI.isValidElementPosition(new Node[] { fields.getNextSibling() }, doc, Samples.SCHEMA, Samples.CONFIG));
    }

    @Test
    public void referencesAreCheckedWithinTheElementThatDeclaresTheKey() throws Exception {
        String schema = Samples.file(".xsd", Samples.GROUPS);
        // Both refs point to 'a', which only the first group declares, so only the second group's
        // ref is expected to fail; the key is scoped to the group element.
        Document doc = XMLDocumentStore.getDocument(Samples.file(".xml", "<groups><state>RUNNING</state>"
                + "<group><item id='a'/><ref to='a'/></group><group><item id='b'/><ref to='a'/></group></groups>"));
        assertFalse(ValidationAPI.isDocumentValid(doc, schema, Samples.CONFIG));
        List errors = ValidationAPI.validateDocument(doc, schema, Samples.CONFIG);
        ValidationError reference = (ValidationError) errors.get(errors.size() - 1);
        assertTrue(errors.toString(), reference.getMessage().endsWith("is not a value of the key of itemRef"));
        // The error is tied to the attribute of the second ref, not the first.
        assertEquals(doc.getElementsByTagName("ref").item(1), ((Attr) reference.getRelatedNode()).getOwnerElement());
    }

    @Test(expected = FTInternalException.class)
    public void onlyOracleDocumentsAreValidated() throws Exception {
        // A document made by the default JDK DocumentBuilderFactory, rather than by Samples or
        // XMLDocumentStore, is expected to make validateDocument throw FTInternalException.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        ValidationAPI.validateDocument(doc, Samples.SCHEMA, Samples.CONFIG);
    }
}
