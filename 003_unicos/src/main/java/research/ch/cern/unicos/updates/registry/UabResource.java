/*
 * Immutable pair of a resources package's jar path and its version, built by ResourcesManager only
 * when the jar file exists.
 */
package research.ch.cern.unicos.updates.registry;

/**
 * An installed resources package: its jar and its version.
 */
public class UabResource
{
    private final String resourceFile;
    private final String version;

    public UabResource(String resourceFile, String version)
    {
        this.resourceFile = resourceFile;
        this.version = version;
    }

    public String getResourceFile()
    {
        return resourceFile;
    }

    public String getVersion()
    {
        return version;
    }
}
