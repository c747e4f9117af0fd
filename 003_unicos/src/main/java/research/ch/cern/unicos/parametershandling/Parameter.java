/*
 * JAXB binding of a parameter element: its four attributes become fields, and XMLConfigMapper
 * matches on name and returns value.
 */
package research.ch.cern.unicos.parametershandling;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Parameter
{
    @XmlAttribute(name = "Name")
    protected String name;
    @XmlAttribute(name = "Value")
    protected String value;
    @XmlAttribute(name = "Description")
    protected String description;
    /**
     * A Boolean rather than a boolean, so it stays null when the attribute is absent.
     */
    @XmlAttribute(name = "isExpertField")
    protected Boolean isExpertField;

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
