/*
 * Unpacks each file entry of a sub-package's jar into a fresh temporary folder and records that
 * folder as the package path, where the mergers then look for sub-package files.
 */
package research.ch.cern.unicos.resources.merge;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.springframework.stereotype.Component;

import research.ch.cern.unicos.resources.Package;
import research.ch.cern.unicos.utilities.JarFileExtractor;

/**
 * Unpacks sub-packages into new temporary folders.
 */
@Component
public class PackageExtractor
{
    public void extract(Package subPackage) throws ResourcesPackageMergeException
    {
        try(JarFile jar = new JarFile(subPackage.getFile()))
        {
            String folder = Files.createTempDirectory("subpackage").toString();
            for(JarEntry entry: Collections.list(jar.entries()))
            {
                // Directory entries are skipped, so only file entries are passed to
                // JarFileExtractor.
                if(!entry.isDirectory())
                    JarFileExtractor.extractFile(jar, entry.getName(), folder);
            }
            // The path is set only after every entry is written, so a failed extraction leaves it
            // null and the temporary folder stays on disk.
            subPackage.setPath(folder);
        }
        catch(IOException e)
        {
            // An IOException from opening the jar, creating the folder or copying is wrapped with
            // the jar name.
            throw new ResourcesPackageMergeException("Could not extract " + subPackage.getFile(), e);
        }
    }
}
