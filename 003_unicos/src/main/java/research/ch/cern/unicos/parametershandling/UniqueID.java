package research.ch.cern.unicos.parametershandling;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The application's unique identifier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class UniqueID
{
    @XmlValue
    protected String value;
}
