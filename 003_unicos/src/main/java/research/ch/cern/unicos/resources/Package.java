package research.ch.cern.unicos.resources;

/**
 * A resources sub-package: a jar laid out as a resources package, and the folder it is unpacked
 * to, null until it is extracted.
 */
public class Package
{
    /**
     * The jar is fixed. Path stays null until extraction, and the mergers extract it first while
     * it is null.
     */
    private final String file;
    private String path;

    public Package(String file)
    {
        this.file = file;
    }

    public String getFile()
    {
        return file;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }
}
