package research.ch.cern.unicos.resources.exceptions;

/**
 * The resources manager could not be reached.
 */
public class CouldNotGetResourcesManagerException extends Exception
{
    /**
     * Carries a message only, with no cause.
     */
    public CouldNotGetResourcesManagerException(String message)
    {
        super(message);
    }
}
