/*
 * Runs SpecUpgradeInitializer against a fresh copy of the sample application in each test, using
 * resources packages packed as jars from the sample folders. Upgrade and repair start from an
 * application folder, from specs already opened with SpecFactory, or from a component name and
 * version looked up under an installed-resources folder set by a system property. The sample spec
 * reports resources version 1.0.0, so 1.1.0 leads to an upgrade, 1.0.0 is skipped and 0.9.0 is
 * refused as older.
 */
package research.ch.cern.unicos.utilities.upgrade.spec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.bind.JAXB;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.microsoft.schemas.office.spreadsheet.Workbook;
import com.microsoft.schemas.office.spreadsheet.Worksheet;

import research.ch.cern.unicos.resources.Package;
import research.ch.cern.unicos.resources.ResourcesManager;
import research.ch.cern.unicos.updates.registry.UabResource;
import research.ch.cern.unicos.userreport.UserReportGenerator;
import research.ch.cern.unicos.utilities.SpecFactory;
import research.ch.cern.unicos.utilities.upgrade.SpecUpgradeSkippedException;
import research.ch.cern.unicos.utilities.upgrade.exception.SpecFileUpgradeException;

public class SpecUpgradeInitializerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AnnotationConfigApplicationContext context;
    private File application;
    private Path spec;
    private String resourcesJar;

    @Before
    public void setUp() throws IOException {
        context = new AnnotationConfigApplicationContext("research.ch.cern.unicos");
        application = tmp.newFolder("application");
        FileUtils.copyDirectory(new File("../example/application"), application);
        spec = application.toPath().resolve("Specs/Demo_Spec.xml");
        resourcesJar = jar("resources");
        // Points the installed-resources lookup into this test's temporary root, where
        // repairFindsTheComponentsInstalledPackage places a jar.
        System.setProperty(ResourcesManager.RESOURCES_FOLDER_PROPERTY, tmp.getRoot() + "/installed");
    }

    @After
    public void tearDown() {
        context.close();
    }

    private SpecUpgradeInitializer initializer() {
        return context.getBean(SpecUpgradeInitializer.class);
    }

    /**
     * Packs every regular file under ../example/<sampleFolder> into a new jar in the temporary
     * folder. Entry names are relative to that folder and always use forward slashes, even when
     * the paths were built on Windows.
     */
    private String jar(String sampleFolder) throws IOException {
        Path source = Paths.get("../example", sampleFolder);
        File jar = tmp.newFile(sampleFolder + ".jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath()));
                Stream<Path> files = Files.walk(source)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                out.putNextEntry(new JarEntry(source.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, out);
            }
        }
        return jar.getPath();
    }

    /**
     * Lists the worksheet names in file order, to check which sheets a written workbook contains.
     */
    private static List<String> sheetNames(String workbook) {
        return JAXB.unmarshal(new File(workbook), Workbook.class).getWorksheet().stream()
                .map(Worksheet::getName).collect(Collectors.toList());
    }

    @Test
    public void upgradeFromApplicationFolderMergesSubPackage() throws Exception {
        SpecInitializeParameters parameters = initializer().initializeUpgrade(application.getPath(),
                new UabResource(resourcesJar, "1.1.0"), true, new Package(jar("subpackage")));

        // The spec is moved out of its own path, which becomes the output path. The backup at
        // <spec>.bak still reports the old version 1.0.0.
        assertFalse(Files.exists(spec));
        assertEquals(spec + ".bak", parameters.getSpecsBackupPath());
        assertEquals("1.0.0", SpecFactory.getSpec(parameters.getSpecsBackupPath()).getResourcesVersion());
        assertEquals(spec.toString(), parameters.getOutputPath());
        // The template is written next to the spec and is expected to hold three sheets. Two
        // config files are expected, one more than without the subpackage, and the second mentions
        // DigitalInput.
        assertEquals(new File(application, "Specs/Spec_Template.xml").getPath(), parameters.getSpecsModelPath());
        assertEquals(Arrays.asList("Information", "AnalogInput", "DigitalInput"), sheetNames(parameters.getSpecsModelPath()));
        assertEquals(2, parameters.getNewConfigFilePaths().size());
        assertTrue(new String(Files.readAllBytes(Paths.get(parameters.getNewConfigFilePaths().get(1)))).contains("DigitalInput"));
        assertTrue(parameters.isPreserveSheets());
    }

    @Test
    public void upgradeIsSkippedForEqualVersion() throws Exception {
        try {
            initializer().initializeUpgrade(application.getPath(), new UabResource(resourcesJar, "1.0.0"), true);
            fail();
        } catch (SpecUpgradeSkippedException expected) {
            // A skipped upgrade must leave the spec where it was.
            assertTrue(Files.exists(spec));
        }
    }

    @Test
    public void upgradeThroughOpenedSpecs() throws Exception {
        SpecInitializeParameters parameters = initializer().initializeUpgrade(SpecFactory.getSpec(spec.toString()),
                new UabResource(resourcesJar, "1.1.0"), false);

        assertFalse(Files.exists(spec));
        // Opened specs give no application folder, so the template lands at
        // Specs/Spec_Template.xml under java.io.tmpdir, byte for byte as stored in the package.
        assertEquals(Paths.get(System.getProperty("java.io.tmpdir"), "Specs/Spec_Template.xml").toAbsolutePath().toString(),
                parameters.getSpecsModelPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("../example/resources/Specs/Spec_Template.xml")),
                Files.readAllBytes(Paths.get(parameters.getSpecsModelPath())));
        assertEquals(1, parameters.getNewConfigFilePaths().size());
    }

    @Test
    public void repairFindsTheComponentsInstalledPackage() throws Exception {
        // Builds the layout the repair looks up, <installed>/<component>/<version>/<spec resources
        // version>.jar. Here that is CPC/6.0/1.0.0.jar, because the spec is at 1.0.0.
        Path installed = tmp.getRoot().toPath().resolve("installed/CPC/6.0/1.0.0.jar");
        Files.createDirectories(installed.getParent());
        Files.copy(Paths.get(resourcesJar), installed);

        SpecInitializeParameters parameters = initializer().initializeRepair("CPC", "6.0", spec.toString(), false);

        assertFalse(Files.exists(spec));
        assertTrue(Files.exists(Paths.get(parameters.getSpecsBackupPath())));
    }

    @Test
    public void repairIsRefusedWithoutInstalledPackage() throws Exception {
        try {
            initializer().initializeRepair("CPC", "6.0", spec.toString(), false);
            fail();
        } catch (SpecFileUpgradeException expected) {
            // The message names the component, its version and the resources version read from the
            // spec.
            assertEquals("The UAB Component 'CPC v6.0' doesn't have the resources package v1.0.0 installed.",
                    expected.getMessage());
        }
    }

    @Test
    public void repairIsSkippedForSpecNewerThanPackage() throws Exception {
        try {
            initializer().initializeRepair(spec.toString(), new UabResource(resourcesJar, "0.9.0"), false);
            fail();
        } catch (SpecUpgradeSkippedException expected) {
            assertTrue(Files.exists(spec));
            // Besides the exception, the refusal is written to the shared user report, whose text
            // must mention "version greater".
            assertTrue(UserReportGenerator.getInstance().getTextPane().getText().contains("version greater"));
        }
    }
}
