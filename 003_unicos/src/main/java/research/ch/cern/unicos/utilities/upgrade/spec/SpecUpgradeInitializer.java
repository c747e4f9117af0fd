/*
 * Prepares a specifications file for upgrade or repair against a UAB resources package. It checks
 * the spec's resources version, backs up and deletes the spec, extracts the spec template from the
 * resource jar, merges sub-package content into that template and collects the upgrade
 * configuration files. The public entry points differ in how they locate the spec, read its
 * version and choose the template folder, and all of them funnel into one generic
 * initializeUpgrade that takes a version validator. The result carries the paths the conversion
 * step needs, together with the preserve-sheets flag.
 */
package research.ch.cern.unicos.utilities.upgrade.spec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.zip.ZipEntry;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.springframework.context.annotation.Scope;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import research.ch.cern.unicos.core.CoreManager;
import research.ch.cern.unicos.parametershandling.ITechnicalParameters;
import research.ch.cern.unicos.resources.ResourcesManager;
import research.ch.cern.unicos.resources.ResourcesPackageConfig;
import research.ch.cern.unicos.resources.exceptions.CouldNotGetResourcesManagerException;
import research.ch.cern.unicos.resources.exceptions.ResourcesPackageConfigException;
import research.ch.cern.unicos.resources.merge.ConfigUpgradeMerger;
import research.ch.cern.unicos.resources.merge.PackageExtractor;
import research.ch.cern.unicos.resources.merge.ResourcesPackageMergeException;
import research.ch.cern.unicos.resources.merge.SpecsMerger;
import research.ch.cern.unicos.updates.registry.UabResource;
import research.ch.cern.unicos.userreport.UABLogger;
import research.ch.cern.unicos.userreport.UserReportGenerator;
import research.ch.cern.unicos.utilities.AbsolutePathBuilder;
import research.ch.cern.unicos.utilities.FileUtils;
import research.ch.cern.unicos.utilities.IInstancesFacade;
import research.ch.cern.unicos.utilities.JarFileExtractor;
import research.ch.cern.unicos.utilities.SpecFactory;
import research.ch.cern.unicos.utilities.StreamCopier;
import research.ch.cern.unicos.utilities.specs.CouldNotOpenSpecsException;
import research.ch.cern.unicos.utilities.upgrade.SpecUpgradeSkippedException;
import research.ch.cern.unicos.utilities.upgrade.exception.SpecFileUpgradeException;

/**
 * Prototype scope gives each injection point its own instance, so a configuration passed to
 * setSpecInitializerConfiguration affects only that instance.
 */
@Service
@Scope("prototype")
public class SpecUpgradeInitializer
{
    private static final String JAVA_IO_TMPDIR = System.getProperty("java.io.tmpdir");
    /**
     * Holds three values: the template name prefix, the specs folder inside the resource jar and
     * the jar location of the upgrade config file. The template and config extraction methods read
     * them.
     */
    private SpecInitializerConfiguration configuration;

    @Inject
    private CoreManager coreManager;

    @Inject
    private ITechnicalParameters technicalParameters;

    @Inject
    private UABLogger uabLogger;
    
    @Inject
    private ResourcesManager resourcesManager;

    @Inject
    private SpecsMerger subpackageMerger;

    @Inject
    private ConfigUpgradeMerger configUpgradeMerger;

    @Inject
    private PackageExtractor packageExtractor;

    public SpecUpgradeInitializer()
    {
        // The folder keeps its trailing slash because getSpecTemplate joins folder and prefix
        // directly, giving the entry prefix Specs/Spec_Template.
        this.configuration = new SpecInitializerConfiguration("Spec_Template",
                                                              "Specs/",
                                                              "Resources/Upgrade/config_upgrade_spec.json");
    }

    public void setSpecInitializerConfiguration(SpecInitializerConfiguration config)
    {
        this.configuration = config;
    }

    public SpecInitializeParameters initializeUpgrade(String applicationPath,
            UabResource resource,
            boolean preserveSheets,
            research.ch.cern.unicos.resources.Package... subPackages) throws SpecFileUpgradeException
    {
        // Loads this application's UnicosApplication.xml into the technical parameters broker
        // before the specs path is looked up from the GeneralData:InstancesConfigurationFileName
        // parameter.
        this.updateApplicationConfig(applicationPath);
        Path specsToUpgradePath = this.getPathToSpecsUpgrade();
        // Here the validator receives the spec Path, so it opens the file itself to read the
        // version. Arguments are evaluated first, so the template is extracted under the
        // application folder even when the version check then skips the upgrade.
        return initializeUpgrade(resource,
                specsToUpgradePath,
                this::validateIsLowerVersion,
                specsToUpgradePath,
                this.getSpecsModelPath(applicationPath, resource),
                resource,
                preserveSheets,
                subPackages);
    }

    public SpecInitializeParameters initializeUpgrade(IInstancesFacade specs,
            UabResource resource,
            boolean preserveSheets,
            research.ch.cern.unicos.resources.Package... subPackages) throws SpecFileUpgradeException
    {
        // The spec is already open, so both its path and its resources version come from the
        // facade.
        Path specsToUpgradePath = Paths.get(specs.getSpecsPath());
        return initializeUpgrade(resource,
                specs.getResourcesVersion(),
                this::validateIsLowerVersion,
                specsToUpgradePath,
                this.getSpecsModelPath(resource),
                resource,
                preserveSheets,
                subPackages);
    }

    /**
     * Repair uses lower-or-equal, so a spec already at the resource version is rebuilt. The spec's
     * own resources version is the one compared.
     */
    public SpecInitializeParameters initializeRepair(String specsFilePath,
            UabResource resource,
            boolean preserveSheets,
            research.ch.cern.unicos.resources.Package... subPackages) throws SpecFileUpgradeException, ResourcesPackageConfigException, IOException, CouldNotGetResourcesManagerException
    {
        Path specsToUpgradePath = Paths.get(specsFilePath);
        // SpecFactory.getSpec runs outside the try block of the generic method, so its failures
        // are not converted into SpecFileUpgradeException there.
        return initializeUpgrade(resource,
                SpecFactory.getSpec(specsFilePath).getResourcesVersion(),
                this::validateIsLowerOrEqual,
                specsToUpgradePath,
                this.getSpecsModelPath(resource),
                resource,
                preserveSheets,
                subPackages);
    }

    public SpecInitializeParameters initializeRepair(String componentId,
            String componentVersion,
            String specsFilePath,
            boolean preserveSheets,
            research.ch.cern.unicos.resources.Package... subPackages) throws SpecFileUpgradeException, ResourcesPackageConfigException, IOException, CouldNotGetResourcesManagerException
    {
        // Finds the installed resource package that matches the component and the project's
        // resources version, then repairs exactly as with an explicit resource.
        UabResource resource = this.getResourcesForComponent(componentId, componentVersion, specsFilePath);
        return this.initializeRepair(specsFilePath, resource, preserveSheets, subPackages);
    }

    private UabResource getResourcesForComponent(String componentId,
            String componentVersion,
            String specsFilePath) throws ResourcesPackageConfigException, SpecFileUpgradeException
    {
        File specsFile = new File(specsFilePath);
        // Takes the grandparent of the spec file as the project folder: a spec at
        // /proj/Specs/app.xlsx gives /proj, whose package config supplies the resources version.
        String projectFolder = specsFile.getParentFile().getParentFile().getPath();
        String resourcesVersion = ResourcesPackageConfig.getInstance(projectFolder).getResourcesVersion();
        UabResource resource = this.resourcesManager.getComponentResource(componentId, componentVersion, resourcesVersion);
        if(resource == null)
        {
            throw new SpecFileUpgradeException("The UAB Component '"
                    + componentId
                    + " v"
                    + componentVersion
                    + "' doesn't have the resources package v"
                    + resourcesVersion
                    + " installed.");
        }
        return resource;
    }

    private <T, S> SpecInitializeParameters initializeUpgrade(T resourceData,
            S specsData,
            CheckedUpgradeBiFunction<S, T, Boolean> resourceVersionValidator,
            Path specsToUpgradePath,
            String specsModelPath,
            UabResource uabResource,
            boolean preserveSheets,
            research.ch.cern.unicos.resources.Package... subPackages) throws SpecFileUpgradeException
    {
        try
        {
            // The validator returns false when the spec must not be processed, and that case
            // becomes a SpecUpgradeSkippedException carrying the spec path.
            if(!resourceVersionValidator.apply(specsData, resourceData))
            {
                throw new SpecUpgradeSkippedException("Spec version is already the latest, upgrade skipped.", specsToUpgradePath);
            }

            // The backup is made before any other step touches the spec, because the original is
            // deleted at the end of this block.
            String specsBackupPath = this.createSpecsBackup(specsToUpgradePath);
            List<String> newConfigFilePaths = this.extractNewConfigFiles(uabResource, subPackages);
            // The output keeps the spec's folder and base name but takes the template's extension.
            // For example, /app/Specs/MySpec.xls with the template .../Specs/Spec_Template.xlsx
            // gives /app/Specs/MySpec.xlsx.
            String outputPath = StringUtils.stripFilenameExtension(specsToUpgradePath.toString())
                    + "."
                    + StringUtils.getFilenameExtension(specsModelPath);

            this.mergeSpecTemplateWithSubpackages(specsModelPath, subPackages);
            // Deleting the spec last means a failure in any earlier step leaves it in place. After
            // this line only the .bak copy holds the old content.
            Files.delete(specsToUpgradePath);
            return new SpecInitializeParameters(newConfigFilePaths, outputPath, specsBackupPath, specsModelPath, preserveSheets);
        }
        catch(IOException | ResourcesPackageMergeException e)
        {
            // I/O and merge failures are logged with their stack trace and rethrown as
            // SpecFileUpgradeException carrying only the message.
            this.uabLogger.log(Level.SEVERE, "Exception initializing the spec file upgrade", e);
            throw new SpecFileUpgradeException(e.getMessage());
        }
    }

    /**
     * Passes the path of the already extracted template and the sub-packages to SpecsMerger.
     * Callers extract the template beforehand, while computing specsModelPath.
     */
    private void mergeSpecTemplateWithSubpackages(String specsModelPath, research.ch.cern.unicos.resources.Package... subPackages) throws ResourcesPackageMergeException
    {
        this.subpackageMerger.merge(specsModelPath, subPackages);
    }

    private String getSpecsModelPath(UabResource resource) throws SpecFileUpgradeException
    {
        // Without an XML config mapper the template goes to the system temporary folder. With one,
        // it goes under the path that AbsolutePathBuilder resolves for an empty relative path.
        String templateExtractPath = System.getProperty("java.io.tmpdir");
        if(this.coreManager.getTechnicalParametersBroker().getXMLConfigMapper() != null)
        {
            templateExtractPath = AbsolutePathBuilder.getAbsolutePath("");
        }
        return this.getSpecsModelPath(templateExtractPath, resource);
    }

    private String getSpecsModelPath(String applicationPath, UabResource resource) throws SpecFileUpgradeException
    {
        try(JarFile jarFile = new JarFile(resource.getResourceFile()))
        {
            ZipEntry specTemplate = this.getSpecTemplate(jarFile);
            // The jar entry name is kept as a relative path, so the entry Specs/Spec_Template.xlsx
            // under folder /tmp becomes /tmp/Specs/Spec_Template.xlsx.
            String outputPath = Paths.get(applicationPath, specTemplate.getName()).toAbsolutePath().toString();
            this.extractSpecTemplate(outputPath, jarFile, specTemplate);
            return outputPath;
        }
        catch(IOException ex)
        {
            // Any I/O failure, including a missing template entry, surfaces as
            // SpecFileUpgradeException with the message only.
            throw new SpecFileUpgradeException(ex.getMessage());
        }

    }

    private void updateApplicationConfig(String applicationPath)
    {
        Resource configResource = new FileSystemResource(this.getConfigPath(applicationPath));
        this.coreManager.getTechnicalParametersBroker().applyConfig(configResource);
    }

    private void extractSpecTemplate(String specsModelPath, JarFile jarFile, ZipEntry templateToExtract) throws IOException
    {
        // When an XML config mapper is present, old .xml and .xlsx templates under the
        // application's specs folder are removed before the copy.
        this.deleteOldTemplate();
        InputStream is = new BufferedInputStream(jarFile.getInputStream(templateToExtract));
        StreamCopier.copy(is, specsModelPath);
    }

    private void deleteOldTemplate()
    {
        // Runs only when an XML config mapper is present, which is the same case in which
        // getSpecsModelPath extracts under the application path instead of the temporary folder.
        if(this.coreManager.getTechnicalParametersBroker().getXMLConfigMapper() != null)
        {
        	// Deletes Specs/Spec_Template.xml and Specs/Spec_Template.xlsx, resolved against the
        	// application path. The result of delete is ignored, so a missing file passes
        	// silently.
        	new File(AbsolutePathBuilder.getAbsolutePath(Paths.get(this.configuration.getSpecsDirectory(),
                                                              this.configuration.getSpecsNamePrefix()
                                                                      + ".xml").toString())).delete();
            new File(AbsolutePathBuilder.getAbsolutePath(Paths.get(this.configuration.getSpecsDirectory(),
                                                              this.configuration.getSpecsNamePrefix()
                                                                      + ".xlsx").toString())).delete();
        }
    }

    private ZipEntry getSpecTemplate(JarFile jarFile) throws IOException
    {
        // Returns the first entry, in the jar's entry order, whose name starts with folder plus
        // prefix. The extension is not checked, so a file of any type matches.
        for(JarEntry entry: Collections.list(jarFile.entries()))
        {
            if(entry.getName().startsWith(this.configuration.getSpecsDirectory() + this.configuration.getSpecsNamePrefix()))
            {
                return entry;
            }
        }
        throw new IOException("Spec template file not found in resources");
    }

    private Path getPathToSpecsUpgrade() throws SpecFileUpgradeException 
	{
		// The spec location comes from the application parameter
		// GeneralData:InstancesConfigurationFileName, and it must name an existing regular file
		// rather than a folder.
		Path specsToUpgradePath = Paths.get(AbsolutePathBuilder
				.getApplicationPathParameter("GeneralData:InstancesConfigurationFileName"));
		if (this.isFileExists(specsToUpgradePath)) 
		{
			return specsToUpgradePath;
		}
		else
		{
			throw new SpecFileUpgradeException("The specs file doesn't exist: " + specsToUpgradePath.toAbsolutePath().toString());
		}
	}

    private String getConfigPath(String applicationPath)
    {
        String configPath = applicationPath;
        // Appends the file name only when it is missing: /proj gives /proj/UnicosApplication.xml,
        // and /proj/UnicosApplication.xml stays as it is.
        if(!applicationPath.endsWith("UnicosApplication.xml"))
        {
            configPath = configPath + File.separator + "UnicosApplication.xml";
        }
        return configPath;
    }

    private boolean isFileExists(Path specsToUpgradePath)
    {
        return Files.exists(specsToUpgradePath) && Files.isRegularFile(specsToUpgradePath);
    }

    /**
     * Opens the spec at the given path to read its resources version, then delegates to the String
     * overload. A failure to open the spec becomes SpecFileUpgradeException.
     */
    private boolean validateIsLowerVersion(Path specsPath, UabResource resource) throws SpecFileUpgradeException
    {
        try
        {
            IInstancesFacade specs = SpecFactory.getSpec(specsPath.toString());
            return this.validateIsLowerVersion(specs.getResourcesVersion(), resource);
        }
        catch(CouldNotOpenSpecsException ex)
        {
            throw new SpecFileUpgradeException(ex.getMessage());
        }
    }

    /**
     * Repair rule: the spec proceeds when its version is blank, older or equal, and only a newer
     * spec is refused, with a warning. For resource 1.4.0, spec 1.4.0 gives true and spec 1.5.0
     * gives false.
     */
    private boolean validateIsLowerOrEqual(String specsVersion, UabResource resource)
    {
        // A blank version counts as older, so a spec with no recorded resources version is always
        // processed.
        if(org.apache.commons.lang.StringUtils.isBlank(specsVersion))
        {
            return true;
        }
        int compareResult = this.compareVersionNumbers(specsVersion, resource.getVersion());
        if(compareResult <= 0)
        {
            return true;
        }
        this.uabLogger.log(Level.WARNING,
                "The specifications file is using a version greater to the resources package provided. The upgrade is skipped.",
                UserReportGenerator.type.DATA);
        return false;
    }

    /**
     * Upgrade rule: returns true only for a blank or older spec version. An equal version logs at
     * FINE and a newer one at WARNING; both return false, so the caller skips the spec.
     */
    private boolean validateIsLowerVersion(String specsVersion, UabResource resource)
    {
        if(org.apache.commons.lang.StringUtils.isBlank(specsVersion))
        {
            return true;
        }
        // Versions compare as Maven versions, numerically per segment. Spec 1.9.0 against resource
        // 1.10.0 gives a negative result, so the upgrade runs, whereas a plain string comparison
        // would order the two the other way.
        int compareResult = this.compareVersionNumbers(specsVersion, resource.getVersion());
        if(compareResult < 0)
        {
            return true;
        }
        if(compareResult == 0)
        {
            this.uabLogger.log(Level.FINE,
                    "The specifications file is already using the latest version. The upgrade is skipped.",
                    UserReportGenerator.type.DATA);
            return false;
        }
        this.uabLogger.log(Level.WARNING,
                "The specifications file is using a version greater to the resources package provided. The upgrade is skipped.",
                UserReportGenerator.type.DATA);
        return false;
    }

    private int compareVersionNumbers(String version1, String version2)
    {
        DefaultArtifactVersion v1 = new DefaultArtifactVersion(version1);
        DefaultArtifactVersion v2 = new DefaultArtifactVersion(version2);
        return v1.compareTo(v2);
    }

    private String createSpecsBackup(Path specsToUpgradePath) throws IOException
    {
        // The returned path is the spec path with .bak appended, for example
        // /app/Specs/MySpec.xlsx.bak. It is built here rather than taken from FileUtils.
        FileUtils.createBackupFile(specsToUpgradePath.toString());
        return specsToUpgradePath + ".bak";
    }

    private String extractConfigFile(UabResource resource,
            research.ch.cern.unicos.resources.Package... subPackages) throws IOException, ResourcesPackageMergeException
    {
        String resourceFile = resource.getResourceFile();
        Integer randomPrefix = new Random().nextInt();
        String extractPath = Paths.get(JAVA_IO_TMPDIR, randomPrefix.toString()).toAbsolutePath().toString();
        Path configFilePath = Paths.get(extractPath, this.configuration.getConfigFileJarLocation());
        try(JarFile jarFile = new JarFile(resourceFile))
        {
            this.deleteConfigFile(configFilePath);
            JarFileExtractor.extractFile(jarFile, this.configuration.getConfigFileJarLocation(), extractPath);
        }
        String jarConfigFilePath = configFilePath.toAbsolutePath().toString();
        this.configUpgradeMerger.merge(jarConfigFilePath, jarConfigFilePath, subPackages);
        return jarConfigFilePath;
    }

    private List<String> extractNewConfigFiles(UabResource resource,
            research.ch.cern.unicos.resources.Package... subPackages) throws IOException, ResourcesPackageMergeException
    {
        // Each call extracts into a newly created temporary folder whose name starts with
        // newConfigFiles.
        String extractPath = Files.createTempDirectory("newConfigFiles").toFile().getAbsolutePath();
        // The config file's jar location gets a .json extension. With the default
        // Resources/Upgrade/config_upgrade_spec.json, the name is unchanged.
        Path newConfigFilePath = Paths.get(extractPath,
                FilenameUtils.removeExtension(this.configuration.getConfigFileJarLocation()) + ".json");
        this.deleteConfigFile(newConfigFilePath);
        ArrayList<String> newConfigFiles = new ArrayList<>();
        try(JarFile jarFile = new JarFile(resource.getResourceFile()))
        {
            // The main package's file is added only when extraction reports success, so a resource
            // jar without that file contributes nothing.
            if(JarFileExtractor.extractFile(jarFile,
                    FilenameUtils.removeExtension(this.configuration.getConfigFileJarLocation()) + ".json",
                    extractPath))
            {
                newConfigFiles.add(newConfigFilePath.toAbsolutePath().toString());
            }
        }
        // Sub-package files follow the main one in argument order. Packages without a file, and
        // packages whose extraction fails, are left out.
        for(research.ch.cern.unicos.resources.Package subPackage: subPackages)
        {
            this.extractSubPackageNewConfigFile(subPackage).ifPresent(newConfigFiles::add);
        }
        return newConfigFiles;
    }

    private Optional<String> extractSubPackageNewConfigFile(research.ch.cern.unicos.resources.Package subPackage)
    {
        try
        {
            // A sub-package without a path is extracted first, and its path is then read again to
            // build the file location.
            if(subPackage.getPath() == null)
            {
                this.packageExtractor.extract(subPackage);
            }

            // Sub-packages use the fixed location Resources/Upgrade/config_upgrade_spec.json under
            // their folder, not the configured jar location.
            String subpackageNewConfigFile = subPackage.getPath()
                    + "/Resources/Upgrade/config_upgrade_spec.json";
            if(!new File(subpackageNewConfigFile).exists())
            {
                return Optional.empty();
            }
            return Optional.of(subpackageNewConfigFile);
        }
        catch(Exception e)
        {
            // Any failure is logged as SEVERE and treated as no file, so one faulty sub-package
            // does not stop the upgrade.
            this.uabLogger.log(Level.SEVERE, "Couldn't extract a subpackage configuration file: " + e.getMessage(), e);
            return Optional.empty();
        }
    }

    private void deleteConfigFile(Path configFilePath) throws IOException
    {
        if(Files.exists(configFilePath))
        {
            Files.delete(configFilePath);
        }
    }

}
