/*
 * JAXB root binding that XMLConfigMapper unmarshals from the applied file; of its four sections,
 * only Parameters has a getter, and that section is what the parameter lookup walks.
 */
package research.ch.cern.unicos.parametershandling;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConfigurationRoot")
public class ConfigurationRoot
{
    @XmlElement(name = "ConfigInfo")
    protected ConfigInfo configInfo;
    @XmlElement(name = "ApplicationData")
    protected ApplicationDataType applicationData;
    @XmlElement(name = "PLCDeclarations")
    protected PLCDeclarations plcDeclarations;
    @XmlElement(name = "Parameters")
    protected Parameters parameters;

    /**
     * Null when the file has no Parameters element.
     */
    public Parameters getParameters()
    {
        return parameters;
    }
}
