package research.ch.cern.unicos.utilities.upgrade.exception;

/**
 * A spec file could not be upgraded.
 */
public class SpecFileUpgradeException extends Exception
{
    /**
     * This is a checked exception, so callers must handle or declare a failed upgrade.
     */
    public SpecFileUpgradeException(String message)
    {
        super(message);
    }
}
