/*
 * Binds one AttributeFamily of the metamodel: a family name and its Attribute definitions in
 * document order. getAttribute creates the list on first call, so an empty family yields an empty
 * list.
 */
package research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AttributeFamilyType {

    @XmlElement(name = "AttributeFamilyName", required = true)
    protected String attributeFamilyName;
    @XmlElement(name = "Attribute")
    protected List<AttributeType> attribute;

    public List<AttributeType> getAttribute() {
        if (attribute == null) {
            attribute = new ArrayList<AttributeType>();
        }
        return attribute;
    }
}
