package research.ch.cern.unicos.resources.exceptions;

/**
 * The project's resources package configuration could not be read.
 */
public class ResourcesPackageConfigException extends Exception
{
    /**
     * Carries a message only, so the original stack trace is lost.
     */
    public ResourcesPackageConfigException(String message)
    {
        super(message);
    }
}
