/*
 * JAXB binding of the ConfigInfo element, which maps its seven child elements to fields. Date here
 * is this package's text wrapper, not java.util.Date, and any child left out of the file stays
 * null.
 */
package research.ch.cern.unicos.parametershandling;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigInfo
{
    @XmlElement(name = "Name")
    protected Name name;
    @XmlElement(name = "Version")
    protected Version version;
    @XmlElement(name = "Date")
    protected Date date;
    @XmlElement(name = "Description")
    protected Description description;
    @XmlElement(name = "Contact")
    protected Contact contact;
    @XmlElement(name = "Comment")
    protected Comment comment;
    @XmlElement(name = "UniqueID")
    protected UniqueID uniqueID;
}
