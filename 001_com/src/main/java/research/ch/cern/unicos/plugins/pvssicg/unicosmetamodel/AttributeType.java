/*
 * Binds one Attribute definition of a metamodel family: its name and descriptive texts, two flags
 * wrapped in their own types, whether users may extend it, and the allowed name-value pairs. Text
 * fields stay null when their element is absent.
 */
package research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AttributeType {

    @XmlElement(name = "AttributeName", required = true)
    protected String attributeName;
    @XmlElement(name = "Type")
    protected String type;
    /**
     * The flag is an object wrapping a boolean text value, so an absent element leaves this null
     * rather than false.
     */
    @XmlElement(name = "IsSpecificationAttribute")
    protected IsSpecificationAttribute isSpecificationAttribute;
    @XmlElement(name = "IsValueRequired")
    protected IsValueRequired isValueRequired;
    @XmlElement(name = "Semantic")
    protected String semantic;
    @XmlElement(name = "TechnicalInformation")
    protected String technicalInformation;
    @XmlElement(name = "NameRepresentation")
    protected String nameRepresentation;
    @XmlElement(name = "Meaning")
    protected String meaning;
    /**
     * A Boolean rather than a boolean, so a missing UserExpandable element stays null and can be
     * told apart from false.
     */
    @XmlElement(name = "UserExpandable")
    protected Boolean userExpandable;
    @XmlElement(name = "PossibleValues")
    protected List<NameValuePair> possibleValues;

    public String getAttributeName() {
        return attributeName;
    }

    public IsSpecificationAttribute getIsSpecificationAttribute() {
        return isSpecificationAttribute;
    }

    public Boolean getUserExpandable() {
        return userExpandable;
    }

    public List<NameValuePair> getPossibleValues() {
        if (possibleValues == null) {
            possibleValues = new ArrayList<NameValuePair>();
        }
        return possibleValues;
    }
}
