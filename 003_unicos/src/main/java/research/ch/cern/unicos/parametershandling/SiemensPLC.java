/*
 * JAXB binding of a SiemensPLC declaration with its PLCType, PLCName and PLCNumber children; the
 * nested PLCType is an anonymous-type text wrapper, separate from the same-named classes in
 * SchneiderPLC and TiaPLC.
 */
package research.ch.cern.unicos.parametershandling;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class SiemensPLC
{
    @XmlElement(name = "PLCType")
    protected PLCType plcType;
    @XmlElement(name = "PLCName")
    protected PLCName plcName;
    @XmlElement(name = "PLCNumber")
    protected PLCNumber plcNumber;

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PLCType
    {
        @XmlValue
        protected String value;
    }
}
