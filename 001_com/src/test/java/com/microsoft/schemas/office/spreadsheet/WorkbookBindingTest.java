/*
 * Checks that the spreadsheet binding keeps a workbook intact through unmarshal, marshal and a
 * second unmarshal. A sample workbook is read and its Version cell checked, then it is written
 * out, searched for attributes and foreign elements that must survive, and read back and checked
 * once more.
 */
package com.microsoft.schemas.office.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class WorkbookBindingTest {

    /**
     * The sample mixes default, ss and x prefixes, an excel-namespace ExcelWorkbook block and a
     * Data whose default namespace is redeclared, so its B element is foreign rich text.
     */
    private static final String WORKBOOK = "<Workbook xmlns='urn:schemas-microsoft-com:office:spreadsheet'"
            + " xmlns:ss='urn:schemas-microsoft-com:office:spreadsheet' xmlns:x='urn:schemas-microsoft-com:office:excel'>"
            + "<x:ExcelWorkbook><x:WindowHeight>9000</x:WindowHeight></x:ExcelWorkbook>"
            + "<Styles><Style ss:ID='s1'><Alignment ss:Indent='1'/><Font ss:Bold='1' x:CharSet='238' ss:StrikeThrough='1'/>"
            + "<Interior ss:PatternColor='#FF0000'/></Style></Styles>"
            + "<Names><NamedRange ss:Name='ResourcesVersion' ss:RefersTo='=Info!R1C2'/></Names>"
            + "<Worksheet ss:Name='Info'><Table x:FullRows='1' ss:LeftCell='2'><Column ss:Width='80'/><Row ss:Span='1'>"
            + "<Cell ss:StyleID='s1'><Data ss:Type='String'>Version</Data></Cell>"
            + "<Cell ss:Index='2'>"
            + "<ss:Data ss:Type='String' xmlns='http://www.w3.org/TR/REC-html40'><B>1.2</B>.0</ss:Data><Comment ss:Author='me'><Data>note</Data></Comment>"
            + "<NamedCell ss:Name='ResourcesVersion'/></Cell></Row></Table></Worksheet></Workbook>";

    @Test
    public void workbookSurvivesUnmarshalAndMarshal() throws Exception {
        // Builds the context from a package name, the JAXB context-path form, rather than from a
        // list of classes.
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class.getPackage().getName());
        Workbook workbook = (Workbook) context.createUnmarshaller().unmarshal(new StringReader(WORKBOOK));
        assertVersionCell(workbook);

        StringWriter out = new StringWriter();
        context.createMarshaller().marshal(workbook, out);
        String xml = out.toString();
        // Each string must appear in the marshalled text: attributes with their ss or x prefixes,
        // the foreign WindowHeight element, and the B element, which now carries its own namespace
        // declaration. The assertion message shows the whole XML on failure.
        for (String kept : new String[] { "ss:ID=\"s1\"", "ss:Bold=\"1\"", "ss:RefersTo=\"=Info!R1C2\"",
                "x:FullRows=\"1\"", "ss:Width=\"80\"", "ss:Author=\"me\"", "WindowHeight>9000<", "ss:Indent=\"1\"",
                "x:CharSet=\"238\"", "ss:StrikeThrough=\"1\"", "ss:PatternColor=\"#FF0000\"", "ss:LeftCell=\"2\"", "ss:Span=\"1\"",
                "<B xmlns=\"http://www.w3.org/TR/REC-html40\">1.2</B>.0<" }) {
            assertTrue(kept + " in " + xml, xml.contains(kept));
        }
        assertVersionCell((Workbook) context.createUnmarshaller().unmarshal(new StringReader(xml)));
    }

    private static void assertVersionCell(Workbook workbook) {
        Worksheet sheet = workbook.getWorksheet().get(0);
        assertEquals("Info", sheet.getName());
        // Index 1 is the second cell, the one with ss:Index='2'; its Data is 1.2 inside B plus .0,
        // read back as 1.2.0.
        Cell cell = sheet.getTable().getRow().get(0).getCell().get(1);
        assertEquals("1.2.0", cell.getData().getValue());
        assertEquals("ResourcesVersion", cell.getNamedCell().get(0).getName());
    }
}
