/*
 * Checks the metamodel binding on one device type: the sample is unmarshalled and checked, then
 * marshalled and searched for a field that no getter exposes, then unmarshalled again and checked
 * the same way.
 */
package research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class MetaModelBindingTest {

    /**
     * The sample uses no namespace and holds one family with one attribute that carries every
     * checked field and a single possible value.
     */
    private static final String DEVICE_TYPE = "<UNICOSMetaModel><Information><Name>AnalogInput</Name></Information>"
            + "<AttributeFamily><AttributeFamilyName>DeviceIdentification</AttributeFamilyName>"
            + "<Attribute><AttributeName>Name</AttributeName><IsSpecificationAttribute>true</IsSpecificationAttribute>"
            + "<IsValueRequired>true</IsValueRequired><Semantic>identifier</Semantic><Meaning>Device name</Meaning>"
            + "<UserExpandable>false</UserExpandable><PossibleValues><Name>On</Name><Value>1</Value></PossibleValues>"
            + "</Attribute></AttributeFamily></UNICOSMetaModel>";

    @Test
    public void deviceTypeSurvivesUnmarshalAndMarshal() throws Exception {
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class.getPackage().getName());
        UNICOSMetaModel model = (UNICOSMetaModel) context.createUnmarshaller().unmarshal(new StringReader(DEVICE_TYPE));
        assertDeviceType(model);

        StringWriter out = new StringWriter();
        context.createMarshaller().marshal(model, out);
        // Meaning has no getter, so only the marshalled text can show that it was kept.
        assertTrue(out.toString().contains("<Meaning>Device name</Meaning>"));
        assertDeviceType((UNICOSMetaModel) context.createUnmarshaller().unmarshal(new StringReader(out.toString())));
    }

    private static void assertDeviceType(UNICOSMetaModel model) {
        assertEquals("AnalogInput", model.getInformation().getName());
        AttributeType attribute = model.getAttributeFamily().get(0).getAttribute().get(0);
        assertEquals("Name", attribute.getAttributeName());
        assertTrue(attribute.getIsSpecificationAttribute().isValue());
        // Comparing with Boolean.FALSE checks that the text false was parsed and not left null.
        assertEquals(Boolean.FALSE, attribute.getUserExpandable());
        assertEquals("1", attribute.getPossibleValues().get(0).getValue());
    }
}
