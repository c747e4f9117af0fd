/*
 * Starts a Spring context over the research.ch.cern.unicos package and checks the technical
 * parameters broker before and after the sample application file is applied.
 */
package research.ch.cern.unicos.parametershandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.FileSystemResource;

import research.ch.cern.unicos.core.CoreManager;
import research.ch.cern.unicos.utilities.AbsolutePathBuilder;

public class TechnicalParametersBrokerTest {

    @Test
    public void parametersAreReadOnceTheApplicationFileIsApplied() {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("research.ch.cern.unicos")) {
            ITechnicalParameters parameters = context.getBean(CoreManager.class).getTechnicalParametersBroker();
            // No mapper exists until applyConfig has been called, so reads made before it would
            // have nothing to go through.
            assertNull(parameters.getXMLConfigMapper());

            File config = new File("../example/application/UnicosApplication.xml");
            parameters.applyConfig(new FileSystemResource(config));
            XMLConfigMapper mapper = parameters.getXMLConfigMapper();
            assertEquals("100", mapper.getTechnicalParameter("GeneralData:ScanTime"));
            assertEquals("true", mapper.getTechnicalParameter("GeneralData:Simulated"));
            assertEquals("127.0.0.1", mapper.getTechnicalParameter("GeneralData:Network:PLCAddress"));
            // An absent key yields null rather than an exception.
            assertNull(mapper.getTechnicalParameter("GeneralData:Missing"));
            // Keys are full colon-separated paths from the top section, so a key that leaves out
            // GeneralData finds nothing.
            assertNull(mapper.getTechnicalParameter("Network:PLCAddress"));
            // The expected value is Specs/Demo_Spec.xml resolved against the folder of the applied
            // file, not against the working directory. This static lookup is expected to see the
            // config applied just above.
            assertEquals(new File(config.getAbsoluteFile().getParentFile(), "Specs/Demo_Spec.xml").getPath(),
                    AbsolutePathBuilder.getApplicationPathParameter("GeneralData:InstancesConfigurationFileName"));
        }
    }
}
