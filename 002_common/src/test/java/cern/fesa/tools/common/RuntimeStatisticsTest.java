/*
 * Checks that the runtime statistics log lists every cached schema and loaded document along with
 * the memory figures, by capturing the RuntimeStatistics logger into a string.
 */
package cern.fesa.tools.common;

import static org.junit.Assert.assertTrue;

import cern.fesa.tools.common.core.validation.SchemaParser;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class RuntimeStatisticsTest {

    @Test
    public void logNamesTheCachedSchemasAndDocuments() throws Exception {
        // Loading the schema and a sample document first puts both into their caches, so the log
        // has entries to list.
        SchemaParser.getInstance(Samples.SCHEMA, Samples.CONFIG);
        String document = Samples.document().getDocumentURI();
        StringWriter log = new StringWriter();
        Logger.getLogger(RuntimeStatistics.class).addAppender(new WriterAppender(new SimpleLayout(), log));

        RuntimeStatistics.logExecutionStatistics();

        // The whole log is the failure message, and each schema must stand on its own line,
        // indented by two spaces.
        assertTrue(log.toString(), log.toString().contains("  " + Samples.SCHEMA + "\n"));
        // A document entry is its XMLDocumentInfo text: the URI, then " (loaded " and the load
        // time.
        assertTrue(log.toString().contains("  " + document + " (loaded "));
        assertTrue(log.toString().contains("memory max/declared/free (MB): "));
    }
}
