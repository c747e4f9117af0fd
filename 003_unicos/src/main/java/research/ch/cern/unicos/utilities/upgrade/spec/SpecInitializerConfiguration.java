/*
 * Holds three location strings for a resources package: the spec name prefix, the spec folder and
 * the upgrade configuration file. They are set once in the constructor, and nothing here checks,
 * joins or resolves them.
 */
package research.ch.cern.unicos.utilities.upgrade.spec;

/**
 * Where the spec template and the upgrade configuration lie in a resources package.
 */
public class SpecInitializerConfiguration
{
    private final String specsNamePrefix;
    private final String specsDirectory;
    private final String configFileJarLocation;

    public SpecInitializerConfiguration(String specsNamePrefix, String specsDirectory, String configFileJarLocation)
    {
        this.specsNamePrefix = specsNamePrefix;
        this.specsDirectory = specsDirectory;
        this.configFileJarLocation = configFileJarLocation;
    }

    public String getSpecsNamePrefix()
    {
        return specsNamePrefix;
    }

    public String getSpecsDirectory()
    {
        return specsDirectory;
    }

    public String getConfigFileJarLocation()
    {
        return configFileJarLocation;
    }
}
