/*
 * JAXB binding of ApplicationData; with lax any-element mapping, children of known classes are
 * bound to them and other children are kept as DOM elements.
 */
package research.ch.cern.unicos.parametershandling;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationDataType
{
    @XmlAnyElement(lax = true)
    protected List<Object> any;
}
