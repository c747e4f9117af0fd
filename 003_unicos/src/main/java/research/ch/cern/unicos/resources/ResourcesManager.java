package research.ch.cern.unicos.resources;

import java.io.File;

import org.springframework.stereotype.Component;

import research.ch.cern.unicos.updates.registry.UabResource;

/**
 * The installed resources packages: the jar componentId/componentVersion/resourcesVersion.jar under
 * the folder named by the system property unicos.resources.folder.
 */
@Component
public class ResourcesManager
{
    public static final String RESOURCES_FOLDER_PROPERTY = "unicos.resources.folder";

    /**
     * The installed package, or null when there is none.
     */
    public UabResource getComponentResource(String componentId, String componentVersion, String resourcesVersion)
    {
        // Example: ids cpc, 1.0 and 2.3 give <folder>/cpc/1.0/2.3.jar. Without the property the
        // working directory is used.
        File jar = new File(System.getProperty(RESOURCES_FOLDER_PROPERTY, "."),
                componentId + File.separator + componentVersion + File.separator + resourcesVersion + ".jar");
        // Only a regular file counts; a missing path or a folder gives null.
        return jar.isFile() ? new UabResource(jar.getAbsolutePath(), resourcesVersion) : null;
    }
}
