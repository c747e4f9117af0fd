/*
 * Builds one JSON array from the entries of the input file and of each sub-package's
 * Resources/Upgrade/config_upgrade_spec.json, extracting sub-packages when needed. The arrays are
 * joined as text by stripping their brackets, with no JSON parsing.
 */
package research.ch.cern.unicos.resources.merge;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import research.ch.cern.unicos.resources.Package;

/**
 * Joins the entries of config_upgrade_spec.json files; each file is a JSON array of entries.
 */
@Component
public class ConfigUpgradeMerger
{
    @Inject
    private PackageExtractor packageExtractor;

    public void merge(String inputPath, String outputPath, Package... subPackages)
            throws IOException, ResourcesPackageMergeException
    {
        List<String> entries = new ArrayList<>();
        addEntries(new File(inputPath), entries);
        for(Package subPackage: subPackages)
        {
            // Extraction sets the package path, so a package shared across merges is unpacked at
            // most once.
            if(subPackage.getPath() == null)
                packageExtractor.extract(subPackage);
            addEntries(new File(subPackage.getPath(), "Resources/Upgrade/config_upgrade_spec.json"), entries);
        }
        // Example: the files [ {a} ] and [{b},{c}] give [{a},{b},{c}]; when no file adds entries
        // the output is [], and an existing output file is overwritten.
        Files.write(Paths.get(outputPath), ("[" + String.join(",", entries) + "]").getBytes(StandardCharsets.UTF_8));
    }

    private void addEntries(File file, List<String> entries) throws IOException
    {
        // A missing input or sub-package file is skipped without error.
        if(!file.isFile())
            return;
        String array = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        // Drops the first and last characters of the trimmed text, so [] adds nothing; text
        // shorter than two characters makes substring throw.
        String inner = array.substring(1, array.length() - 1).trim();
        if(!inner.isEmpty())
            entries.add(inner);
    }
}
