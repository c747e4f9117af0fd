/*
 * Static resolver against the folder of the mapper last set by
 * TechnicalParametersBroker.applyConfig; calling it before any mapper is set throws
 * NullPointerException.
 */
package research.ch.cern.unicos.utilities;

import java.nio.file.Paths;

import research.ch.cern.unicos.parametershandling.XMLConfigMapper;

/**
 * Resolves the application's relative paths against the folder of the applied UnicosApplication.xml.
 */
public final class AbsolutePathBuilder
{
    private static XMLConfigMapper xmlConfigMapper;

    private AbsolutePathBuilder()
    {
    }

    public static void setXMLConfigMapper(XMLConfigMapper mapper)
    {
        xmlConfigMapper = mapper;
    }

    public static String getAbsolutePath(String relativePath)
    {
        // Example: folder /app and Data/x give /app/Data/x; an absolute path is returned
        // unchanged.
        return xmlConfigMapper.getConfigFile().getParentFile().toPath().resolve(relativePath).toString();
    }

    public static String getApplicationPathParameter(String parameterName)
    {
        // A missing parameter gives null, which makes resolve throw.
        return getAbsolutePath(xmlConfigMapper.getTechnicalParameter(parameterName));
    }
}
