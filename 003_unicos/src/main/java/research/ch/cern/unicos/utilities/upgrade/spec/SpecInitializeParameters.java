/*
 * Holds what initializing a spec upgrade or repair produced, for the step that builds the upgraded
 * spec. The fields are final but the list is stored as passed, so later changes to the caller's
 * list show through here. The tests read these values through the getters, and the example prints
 * them through toString.
 */
package research.ch.cern.unicos.utilities.upgrade.spec;

import java.util.List;

/**
 * What a spec upgrade needs once it is initialized: the new config files, where to write the
 * upgraded spec, its backup and the template it is built on.
 */
public class SpecInitializeParameters
{
    private final List<String> newConfigFilePaths;
    private final String outputPath;
    private final String specsBackupPath;
    private final String specsModelPath;
    /**
     * Passed through unchanged: the tests get back exactly the true or false they gave
     * initializeUpgrade.
     */
    private final boolean preserveSheets;

    public SpecInitializeParameters(List<String> newConfigFilePaths, String outputPath, String specsBackupPath,
            String specsModelPath, boolean preserveSheets)
    {
        this.newConfigFilePaths = newConfigFilePaths;
        this.outputPath = outputPath;
        this.specsBackupPath = specsBackupPath;
        this.specsModelPath = specsModelPath;
        this.preserveSheets = preserveSheets;
    }

    public List<String> getNewConfigFilePaths()
    {
        return newConfigFilePaths;
    }

    public String getOutputPath()
    {
        return outputPath;
    }

    public String getSpecsBackupPath()
    {
        return specsBackupPath;
    }

    public String getSpecsModelPath()
    {
        return specsModelPath;
    }

    public boolean isPreserveSheets()
    {
        return preserveSheets;
    }

    @Override
    public String toString()
    {
        // Gives one line of name=value pairs, with the list in its own toString form, for example
        // "newConfigFilePaths=[a.xml], outputPath=...".
        return "newConfigFilePaths=" + newConfigFilePaths + ", outputPath=" + outputPath + ", specsBackupPath="
                + specsBackupPath + ", specsModelPath=" + specsModelPath + ", preserveSheets=" + preserveSheets;
    }
}
