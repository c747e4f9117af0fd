/*
 * JAXB binding of the Parameters element, which holds its ParameterList children.
 */
package research.ch.cern.unicos.parametershandling;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Parameters
{
    @XmlElement(name = "ParameterList")
    protected List<ParameterList> parameterList;

    public List<ParameterList> getParameterList()
    {
        // Creates an empty list when the file has no ParameterList, so callers can iterate without
        // a null check.
        if(parameterList == null)
            parameterList = new ArrayList<>();
        return parameterList;
    }
}
