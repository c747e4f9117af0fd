/*
 * Spring component that parses a configuration resource into an XMLConfigMapper, keeps it for
 * getXMLConfigMapper, and passes it to AbsolutePathBuilder.
 */
package research.ch.cern.unicos.parametershandling;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

import research.ch.cern.unicos.utilities.AbsolutePathBuilder;

/**
 * Holds the applied UnicosApplication.xml; paths are resolved against its folder.
 */
@Component
public class TechnicalParametersBroker implements ITechnicalParameters
{
    private XMLConfigMapper xmlConfigMapper;

    @Override
    public void applyConfig(Resource configResource)
    {
        try
        {
            // getFile needs a resource backed by a file; on IOException nothing is assigned, so
            // the previous mapper stays in both places.
            xmlConfigMapper = new XMLConfigMapper(configResource.getFile().getAbsoluteFile());
        }
        catch(IOException e)
        {
            throw new UncheckedIOException(e);
        }
        AbsolutePathBuilder.setXMLConfigMapper(xmlConfigMapper);
    }

    @Override
    public XMLConfigMapper getXMLConfigMapper()
    {
        return xmlConfigMapper;
    }
}
