package cern.fesa.tools.common.core.constr;

import cern.fesa.tools.common.core.validation.SchemaElementWrapper;
import cern.fesa.tools.common.core.validation.ValidationError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A keyref of the schema: each value at its places must be a value of its key.
 */
public class SchemaConstraint {

	/** Severity 1 marks a warning constraint; a broken reference is an error. */
	private static final int ERROR_SEVERITY = 0;

	private final String name;

	private final List references;

	/**
	 * @param references the SchemaElementWrappers of the keyref's places
	 */
	public SchemaConstraint(String name, List references) {
		this.name = name;
		this.references = references;
	}

	/** A keyref is one of XML Schema's own constraints. */
	public boolean isStdSchemaConstraint() {
		return true;
	}

	public int getErrorSeverity() {
		return ERROR_SEVERITY;
	}

	public boolean isDocumentValid(Document doc) {
		// One broken reference is enough to make the document invalid.
		List errors = new ArrayList();
		validateDocument(doc, errors);
		return errors.isEmpty();
	}

	/** Adds to errors one ValidationError, of severity ERROR, for each broken reference. */
	public void validateDocument(Document doc, List errors) {
		// Errors are only appended, never cleared, so one list can gather the results of several
		// constraints.
		for (Iterator i = references.iterator(); i.hasNext();) {
			SchemaElementWrapper reference = (SchemaElementWrapper) i.next();
			for (Iterator n = reference.getNotValidNodes(doc).iterator(); n.hasNext();) {
				Node node = (Node) n.next();
				// For example: Value 'x' of /a/b@ref is not a value of the key of k.
				errors.add(new ValidationError("Value '" + node.getTextContent() + "' of " + reference.getLocation()
						+ " is not a value of the key of " + name, (short) 1, node, null));
			}
		}
	}
}
