package cern.fesa.tools.common.core.validation;

import java.util.Date;

/**
 * A document held by the XMLDocumentStore: its URI and when it was loaded.
 */
public class XMLDocumentInfo {

	private final String uri;

	/**
	 * This is set when the info is made, which the store does right after the document is parsed.
	 */
	private final Date loaded = new Date();

	XMLDocumentInfo(String uri) {
		this.uri = uri;
	}

	public String toString() {
		return uri + " (loaded " + loaded + ")";
	}
}
