package research.ch.cern.unicos.parametershandling;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Who to contact about the application.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Contact
{
    @XmlValue
    protected String value;
}
