/*
 * Maps a ParameterList XML element to Java. Its attributes become the name, the description and
 * the expert flag, and every allowed child element, whatever its kind, goes into one ordered list.
 * ParameterList is itself among the allowed child types, so lists nest to any depth, and a reader
 * walks the tree by checking the class of each item.
 */
package research.ch.cern.unicos.parametershandling;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "items"
})
@XmlRootElement(name = "ParameterList")
public class ParameterList
{

    // Each child's element name picks the class JAXB builds for it, and on output the item's class
    // picks the element name. Keeping all kinds in one list preserves the document order across
    // the different kinds.
    @XmlElements({
        @XmlElement(name = "ClassParameter", type = ClassParameter.class),
        @XmlElement(name = "OptionalPathParameter", type = OptionalPathParameter.class),
        @XmlElement(name = "IPAddress", type = IPAddress.class),
        @XmlElement(name = "PathParameter", type = PathParameter.class),
        @XmlElement(name = "StringParameter", type = StringParameter.class),
        @XmlElement(name = "BooleanParameter", type = BooleanParameter.class),
        @XmlElement(name = "PositiveIntegerParameter", type = PositiveIntegerParameter.class),
        @XmlElement(name = "DateTimeParameter", type = DateTimeParameter.class),
        @XmlElement(name = "ParameterList", type = ParameterList.class),
        @XmlElement(name = "ApplicationNameParameter", type = ApplicationNameParameter.class),
        @XmlElement(name = "HexParameter", type = HexParameter.class),
        @XmlElement(name = "IntegerParameter", type = IntegerParameter.class)
    })
    protected List<Object> items;
    // A Boolean rather than a boolean keeps an absent attribute as null, distinct from false.
    @XmlAttribute(name = "isExpertField")
    protected Boolean isExpertField;
    @XmlAttribute(name = "Description")
    protected String description;
    @XmlAttribute(name = "Name")
    protected String name;

    // The list is created on the first call and returned live rather than copied, so callers add
    // or remove items through it. There is no setter.
    public List<Object> getItems()
    {
        if(items == null)
            items = new ArrayList<>();
        return items;
    }

    public Boolean getIsExpertField()
    {
        return isExpertField;
    }

    public void setIsExpertField(Boolean value)
    {
        isExpertField = value;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String value)
    {
        description = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }
}
