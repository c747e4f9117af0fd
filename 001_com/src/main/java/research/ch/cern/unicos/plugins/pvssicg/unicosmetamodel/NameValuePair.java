/*
 * Binds one PossibleValues entry as a Name and a Value element, both text; for Name On and Value
 * 1, getValue returns 1.
 */
package research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class NameValuePair {

    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "Value", required = true)
    protected String value;

    public String getValue() {
        return value;
    }
}
