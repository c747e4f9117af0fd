package research.ch.cern.unicos.resources.merge;

/**
 * A sub-package could not be merged into the resources package.
 */
public class ResourcesPackageMergeException extends Exception
{
    /**
     * Keeps the cause so extraction and binding failures can be traced.
     */
    public ResourcesPackageMergeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
