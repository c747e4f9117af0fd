package research.ch.cern.unicos.utilities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * File helpers of the upgrade.
 */
public final class FileUtils
{
    private FileUtils()
    {
    }

    /**
     * Copies the file to the same path with ".bak" added, over any older backup.
     */
    public static void createBackupFile(String path) throws IOException
    {
        // Example: specs.xml goes to specs.xml.bak. A missing source throws NoSuchFileException.
        Files.copy(Paths.get(path), Paths.get(path + ".bak"), StandardCopyOption.REPLACE_EXISTING);
    }
}
