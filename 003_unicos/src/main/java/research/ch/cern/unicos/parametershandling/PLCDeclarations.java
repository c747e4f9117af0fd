/*
 * JAXB binding of PLCDeclarations: its SiemensPLC, SchneiderPLC and TiaPLC children go into one
 * list in document order, each as an instance of its matching class.
 */
package research.ch.cern.unicos.parametershandling;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

@XmlAccessorType(XmlAccessType.FIELD)
public class PLCDeclarations
{
    @XmlElements({
        @XmlElement(name = "SiemensPLC", type = SiemensPLC.class),
        @XmlElement(name = "SchneiderPLC", type = SchneiderPLC.class),
        @XmlElement(name = "TiaPLC", type = TiaPLC.class)
    })
    protected List<Object> plcs;
}
