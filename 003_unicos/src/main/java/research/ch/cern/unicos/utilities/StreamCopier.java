package research.ch.cern.unicos.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Writes streams to files.
 */
public final class StreamCopier
{
    private StreamCopier()
    {
    }

    /**
     * Writes the whole stream to the file, making its folders, then closes the stream.
     */
    public static void copy(InputStream in, String path) throws IOException
    {
        // The path is made absolute so that getParent is never null.
        // Paths.get("out.xml").getParent() alone would be null, and createDirectories would fail
        // on it.
        Path target = Paths.get(path).toAbsolutePath();
        Files.createDirectories(target.getParent());
        // The stream is closed even if the copy fails. An existing file at the target is
        // overwritten.
        try(InputStream source = in)
        {
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
