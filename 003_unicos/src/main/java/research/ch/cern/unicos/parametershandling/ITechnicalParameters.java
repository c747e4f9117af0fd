package research.ch.cern.unicos.parametershandling;

import org.springframework.core.io.Resource;

/**
 * The application's technical parameters, read from the applied UnicosApplication.xml.
 */
public interface ITechnicalParameters
{
    /**
     * Reads the given file and makes it the applied one, replacing any earlier one.
     */
    void applyConfig(Resource configResource);

    /**
     * The mapper over the applied file, or null while no file is applied.
     */
    XMLConfigMapper getXMLConfigMapper();
}
