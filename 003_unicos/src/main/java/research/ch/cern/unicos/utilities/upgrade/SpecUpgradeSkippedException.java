package research.ch.cern.unicos.utilities.upgrade;

import java.nio.file.Path;

import research.ch.cern.unicos.utilities.upgrade.exception.SpecFileUpgradeException;

/**
 * The spec file needs no upgrade; the message names the file.
 */
public class SpecUpgradeSkippedException extends SpecFileUpgradeException
{
    /**
     * This is a SpecFileUpgradeException, so a catch of that type also catches a skip. Catch this
     * first to tell them apart.
     */
    public SpecUpgradeSkippedException(String message, Path specsPath)
    {
        // For example, "Up to date" and Specs/Demo_Spec.xml give "Up to date
        // (Specs/Demo_Spec.xml)".
        super(message + " (" + specsPath + ")");
    }
}
