/*
 * Reads the version attribute of the root element of ResourcesPackageConfig.xml in a project
 * folder; instances are made only through getInstance.
 */
package research.ch.cern.unicos.resources;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import research.ch.cern.unicos.resources.exceptions.ResourcesPackageConfigException;

/**
 * The resources version of a project: the version attribute of ResourcesPackageConfig.xml in
 * the project folder.
 */
public class ResourcesPackageConfig
{
    public static final String FILE_NAME = "ResourcesPackageConfig.xml";

    private final String resourcesVersion;

    private ResourcesPackageConfig(String resourcesVersion)
    {
        this.resourcesVersion = resourcesVersion;
    }

    public static ResourcesPackageConfig getInstance(String projectFolder) throws ResourcesPackageConfigException
    {
        File file = new File(projectFolder, FILE_NAME);
        try
        {
            // A root element without a version attribute yields an empty string rather than null,
            // since DOM getAttribute returns empty for absent attributes.
            return new ResourcesPackageConfig(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getDocumentElement().getAttribute("version"));
        }
        catch(Exception e)
        {
            // Any failure, whether a missing file, a parse error or parser setup, becomes one
            // exception naming the file; only the cause's message is kept.
            throw new ResourcesPackageConfigException("Could not read " + file + ": " + e.getMessage());
        }
    }

    public String getResourcesVersion()
    {
        return resourcesVersion;
    }
}
