package cern.fesa.tools.common;

import cern.fesa.tools.common.core.validation.SchemaParser;
import cern.fesa.tools.common.core.validation.XMLDocumentInfo;
import cern.fesa.tools.common.core.validation.XMLDocumentStore;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class RuntimeStatistics {

	private static final long KB = 1024;
	private static final long MB = KB * KB;
	private static final Logger log = Logger.getLogger(RuntimeStatistics.class);

	/**
	 * Formats a byte count as megabytes with three decimals.
	 */
	private static String toMemSize(long size) {
		// Splits the byte count into whole megabytes and the thousandths left over, so 1572864
		// bytes gives m=1, k=500 and prints "1.500".
		long m = size/MB;
		long k = (size - m*MB)*1000/MB;
		// Pads the thousandths to three digits.
		if (k < 10) return m + ".00" + k;
		if (k < 100) return m + ".0" + k;
		return m + "." + k;
	}

	/**
	 * Logs the cached schemas and documents together with memory usage.
	 */
    public static void logExecutionStatistics() {
        log.info("BEGIN: Execution statistics");

        Collection sc = SchemaParser.getCacheIds();
        log.info("schema cache: " + sc.size() + " object(s)");
        for(Iterator schemaIter = sc.iterator(); schemaIter.hasNext();) {
            log.info("  " + schemaIter.next());
        }

        Collection dc = XMLDocumentStore.getCacheIds();
        log.info("document cache: " + dc.size() + " object(s)");
        for(Iterator docIter = dc.iterator(); docIter.hasNext();) {
            XMLDocumentInfo info = (XMLDocumentInfo) docIter.next();
            log.info("  " + info);
        }

        // Max, total and free come from three separate Runtime calls, so they are not one
        // consistent snapshot.
        log.info("memory max/declared/free (MB): " +
                toMemSize(Runtime.getRuntime().maxMemory()) + "/" +
                toMemSize(Runtime.getRuntime().totalMemory()) + "/" +
                toMemSize(Runtime.getRuntime().freeMemory()));

        log.info("END: Execution statistics");
    }
}
