package research.ch.cern.unicos.parametershandling;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The application's description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Description
{
    @XmlValue
    protected String value;
}
