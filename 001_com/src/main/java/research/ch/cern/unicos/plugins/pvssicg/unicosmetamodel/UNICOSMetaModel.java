/*
 * Root of the metamodel binding: an Information block naming the model, followed by attribute
 * families. Unmarshalling this root builds the whole tree of families, attributes and possible
 * values, and getAttributeFamily creates its list on first call so it never returns null.
 */
package research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "UNICOSMetaModel")
public class UNICOSMetaModel {

    @XmlElement(name = "Information", required = true)
    protected Information information;
    @XmlElement(name = "AttributeFamily")
    protected List<AttributeFamilyType> attributeFamily;

    public Information getInformation() {
        return information;
    }

    public List<AttributeFamilyType> getAttributeFamily() {
        if (attributeFamily == null) {
            attributeFamily = new ArrayList<AttributeFamilyType>();
        }
        return attributeFamily;
    }

    /**
     * Nested type for the Information element; only its Name is read here, and Description is
     * still written back on marshal.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Information {

        @XmlElement(name = "Name", required = true)
        protected String name;
        @XmlElement(name = "Description")
        protected String description;

        public String getName() {
            return name;
        }
    }
}
