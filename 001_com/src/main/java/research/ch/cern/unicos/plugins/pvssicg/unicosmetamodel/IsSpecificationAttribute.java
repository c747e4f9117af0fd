/*
 * Wraps the text of an IsSpecificationAttribute element as a boolean, so the texts true and false
 * parse into value.
 */
package research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class IsSpecificationAttribute {

    @XmlValue
    protected boolean value;

    public boolean isValue() {
        return value;
    }
}
