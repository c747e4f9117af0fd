package research.ch.cern.unicos.parametershandling;

import java.io.File;
import java.util.List;

import javax.xml.bind.JAXB;

/**
 * Answers the parameters of one UnicosApplication.xml file.
 */
public class XMLConfigMapper
{
    private final File configFile;
    private final ConfigurationRoot root;

    public XMLConfigMapper(File configFile)
    {
        this.configFile = configFile;
        // Read once, so later edits to the file are not seen.
        this.root = JAXB.unmarshal(configFile, ConfigurationRoot.class);
    }

    public File getConfigFile()
    {
        return configFile;
    }

    /**
     * "Family:Name" is the parameter Name of the ParameterList Family; nested lists add more
     * names before the last. Null when there is no such parameter.
     */
    public String getTechnicalParameter(String parameterPath)
    {
        // Example: "Plc:Sub:Host" gives three names. Plc and Sub must be lists and Host the
        // parameter.
        String[] names = parameterPath.split(":");
        List<?> items = root.getParameters().getParameterList();
        for(int i = 0; i < names.length; i++)
        {
            Object found = null;
            for(Object item: items)
            {
                // Lists match only before the last name and parameters only at it. When lists
                // share a name the last one is followed; a parameter returns at once.
                if(item instanceof ParameterList && i < names.length - 1 && names[i].equals(((ParameterList) item).getName()))
                    found = item;
                else if(item instanceof Parameter && i == names.length - 1 && names[i].equals(((Parameter) item).getName()))
                    return ((Parameter) item).getValue();
            }
            if(found == null)
                return null;
            items = ((ParameterList) found).getItems();
        }
        // Reached only when the path splits into no names, as ":" does.
        return null;
    }
}
