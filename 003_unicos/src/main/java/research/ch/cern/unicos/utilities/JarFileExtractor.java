package research.ch.cern.unicos.utilities;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Extracts single entries of jar files.
 */
public final class JarFileExtractor
{
    private JarFileExtractor()
    {
    }

    /**
     * Writes the entry to folder/entry; false when the jar lacks the entry.
     */
    public static boolean extractFile(JarFile jarFile, String entryName, String folder) throws IOException
    {
        ZipEntry entry = jarFile.getEntry(entryName);
        if(entry == null)
            return false;
        // The entry's folders become sub-folders. Example: Specs/a.xml goes to folder/Specs/a.xml.
        StreamCopier.copy(jarFile.getInputStream(entry), Paths.get(folder, entryName).toString());
        return true;
    }
}
