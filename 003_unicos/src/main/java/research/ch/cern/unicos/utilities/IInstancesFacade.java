package research.ch.cern.unicos.utilities;

/**
 * An opened specification file.
 */
public interface IInstancesFacade
{
    String getSpecsPath();

    /**
     * The text of the cell named ResourcesVersion, blank when there is none.
     */
    String getResourcesVersion();
}
