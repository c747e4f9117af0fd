package cern.fesa.tools.common.core.validation;

import cern.fesa.tools.Config;
import cern.fesa.tools.FTInternalException;
import cern.fesa.tools.common.UtilDOM;
import cern.fesa.tools.common.core.MessageConsole;
import cern.fesa.tools.common.core.constr.SchemaConstraint;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This class creates methods validating XML documents.
 *
 */
public class ValidationAPI {

	private static final Logger log = Logger.getLogger(ValidationAPI.class);

	/**
	 * Fallback structural check used when the Oracle parser crashes. It walks every element depth
	 * first using an explicit stack, so deep documents do not recurse. It reports unknown
	 * elements, unexpected attributes and missing required attributes with severity 2.
	 */
	private static void validateXDKworkaround(Document doc, SchemaParser schema, List errorList) {
		List nodes = new ArrayList();
		// Starts at the root element. An empty document gives a null root and fails at the first
		// cast-and-use.
		nodes.add(UtilDOM.getFirstChildElement(doc, null)); // Handle whole document

		while (!nodes.isEmpty()) {
			Element e = (Element) nodes.remove(nodes.size() - 1);
			nodes.addAll(UtilDOM.getChildren(e));

			ElementLocation eLocation = UtilDOM.getNodeLocation(e);
			ElementWrapper eDef = schema.getElement(eLocation);
			if (eDef == null) {
				// element is missing/not expected
				errorList.add(new ValidationError("Element not expected"
						, MessageConsole.WARNING, e, null));
				// Children of an unknown element were already pushed, so they are still checked.
				continue;
			}

			// Check attributes present
			NamedNodeMap nl = e.getAttributes();
			int nlSize = nl.getLength();
			for (int i = 0; i < nlSize; i++) {
				Attr a = (Attr) nl.item(i);
				String aName = a.getName();
				// Prefixed attributes such as xmlns:x or xsi:schemaLocation are skipped, because
				// they are not declared in the schema.
				if (aName.indexOf(':') == -1) {
					AttributeLocation aLocation = new AttributeLocation(eLocation, aName);
					if (schema.getAttribute(aLocation) == null) {
						// attribute is not expected
						errorList.add(new ValidationError("Attribute '" + aName + "' not expected"
								, MessageConsole.WARNING, a, null));
					}
				}
			}

			// Check for required fields missing
			List attrs = schema.getAttributes(eLocation);
			Iterator i = attrs.iterator();
			while (i.hasNext()) {
				AttributeWrapper a = (AttributeWrapper) i.next();
				// find required fields that are absent
				if (a.isRequired()) {
					String aName = a.getName();
					// check presence of a required field
					if (UtilDOM.getNodeAttr(e, aName) == null) {
						// required attribute is missing
						errorList.add(new ValidationError("Attribute '" + aName + "' is missing"
								, MessageConsole.WARNING, e, null));
					}
				}
			}

		}
	}

	/**
	 * Checks document against given XML Schema using every constraint
	 * from Schema
	 * @param doc
	 * @param schemaParser
	 * @param checkErrors
	 * @param checkWarnings
	 * @throws FTInternalException
	 * @return true if document is valid, false otherwise
	 */
	private static boolean isDocumentValid(Document doc, SchemaParser schemaParser, boolean checkErrors,
			boolean checkWarnings) throws FTInternalException {
		// Accepts only the Oracle DOM type, even though this path validates through the standard
		// javax.xml API.
		if (!(doc instanceof XMLDocument))
			throw new FTInternalException("Validation not supported for document type " + doc.getClass());

		// The schema check counts as error level, so it is skipped when only warnings are checked.
		// A SAX or IO failure means "invalid"; any other failure is rethrown.
		if (checkErrors) {
			try {
				// A new schema is compiled from the URI on every call.
				SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
				URL url = new URL(schemaParser.getUri());
				Schema schema = factory.newSchema(url);
				Validator validator = schema.newValidator();
				Source source = new DOMSource(doc);
				validator.validate(source);
			}
			catch (SAXException e) {
				log.warn("SAXException: " + e.getMessage());
				return false;
			}
			catch (IOException e) {
				log.warn("IOException: " + e.getMessage());
				return false;
			}
			catch (Exception e) {
				throw new FTInternalException("Could not validate against schema", e);
			}
		}

		Iterator i = schemaParser.getConstraints().iterator();
		while (i.hasNext()) {
			SchemaConstraint constr = (SchemaConstraint) i.next();
			// Standard schema constraints are left to the validator above. Severity 1 means a
			// warning; every other severity is treated as an error. The method returns false at
			// the first constraint that fails.
			if (!constr.isStdSchemaConstraint()) {
				if (constr.getErrorSeverity() == 1) {
					if (checkWarnings && !constr.isDocumentValid(doc)) {
						log.debug("Document not valid (warning) - constraint type "
								+ constr.getClass().getName());
						return false;
					}
				}
				else {
					if (checkErrors && !constr.isDocumentValid(doc)) {
						log.debug("Document not valid (error) - constraint type "
								+ constr.getClass().getName());
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Checks document against given XML Schema using every constraint
	 * from Schema
	 * @param doc
	 * @param schemaUri
	 * @throws FTInternalException
	 * @return true if document is valid, false otherwise
	 */
	public static boolean isDocumentValid(Document doc, String schemaUri, Config config)
			throws FTInternalException {
		return isDocumentValid(doc, SchemaParser.getInstance(schemaUri, config), true, true);
	}

	/**
	 * Checks document against given XML Schema using every constraint
	 * from Schema, except Warning level constraints
	 * @param doc
	 * @param schemaUri
	 * @throws FTInternalException
	 * @return true if document is valid, false otherwise
	 */
	public static boolean isDocumentValidToErrors(Document doc, String schemaUri, Config config)
			throws FTInternalException {
		return isDocumentValid(doc, SchemaParser.getInstance(schemaUri, config), true, false);
	}

	/**
	 * Checks document against given XML Schema using every constraint
	 * from Schema, except Error level constraints
	 * @param doc
	 * @param schemaUri
	 * @throws FTInternalException
	 * @return true if document is valid, false otherwise
	 */
	public static boolean isDocumentValidToWarnings(Document doc, String schemaUri, Config config)
			throws FTInternalException {
		return isDocumentValid(doc, SchemaParser.getInstance(schemaUri, config), false, true);
	}

	/**
	 * Validates document against given XML Schema.
	 * Returns list of errors found by schema validator.
	 * @param doc
	 * @param schema
	 * @return list of ValidationErrors
	 * @throws FTInternalException
	 */
	public static List validateDocument(Document doc, SchemaParser schema) throws FTInternalException {
		// Re-parses the document from its stored URI rather than validating the DOM in memory, so
		// unsaved edits are not seen and a null URI fails. Errors from the handler are always
		// added, even after a failure.
		if (!(doc instanceof XMLDocument))
			throw new FTInternalException("Validation not supported for document type " + doc.getClass());

		List result = new ArrayList();
		// Never set to true, so every constraint, standard ones included, runs after parsing.
		boolean validAgainstSchema = false;

		MyErrorHandler errorHandler = new MyErrorHandler();

		try {
			DOMParser dp = new DOMParser();
			// Keeping whitespace makes the parse match the stored text.
			dp.setValidationMode(DOMParser.SCHEMA_VALIDATION);
			dp.setPreserveWhitespace(true);
			dp.setErrorHandler(errorHandler);
			dp.setXMLSchema(schema.getOracleSchema());

			URI uri = new URI(doc.getDocumentURI());
			dp.parse(uri.toURL());
		} catch (NullPointerException e) {
			// OracleXDK may fail with NullPointerException when required attributes are missing
			log.warn("OracleXDK fails with NullPointerException - probably some required attributes are missing");

			result.add(new ValidationError("Invalid document structure",
					MessageConsole.WARNING, null, null));

			// if schema is not valid try workaround
			validateXDKworkaround(doc, schema, result);
		} catch (StackOverflowError e) {
			log.warn("OracleXDK fails with StackOverflowError - probably RegExp problem - expression too complex or value to check too long");
			result.add(new ValidationError("Fatal error - some regular expressions in schema are too complex or value to check in document is too big",
					MessageConsole.WARNING, null, null));
		} catch (Exception e) {
			// just leave validation errors if available; with none, the failure itself is one
			if (errorHandler.getErrors().isEmpty())
				result.add(new ValidationError("Could not read document: " + e.getMessage(), MessageConsole.WARNING, null, e));
		} finally {
			// Runs on every path, including a stack overflow, so partial parser errors are never
			// lost.
			result.addAll(errorHandler.getErrors());
		}

		Iterator i = schema.getConstraints().iterator();
		while (i.hasNext()) {
			SchemaConstraint constr = (SchemaConstraint) i.next();
			if (!(validAgainstSchema && constr.isStdSchemaConstraint()))
				constr.validateDocument(doc, result);
		}
		return result;
	}

	/**
	 * Validates document against given XML Schema.
	 * Returns list of errors found by schema validator.
	 * @param doc
	 * @param schemaUri
	 * @return list of ValidationErrors
	 * @throws FTInternalException
	 */
	public static List validateDocument(Document doc, String schemaUri, Config config)
			throws FTInternalException {
		return validateDocument(doc, SchemaParser.getInstance(schemaUri, config));
	}

	/**
	 * This method tests the node new position in current nodes sequence; 
	 * returns true if sequence is valid, false otherwise
	 */
	public static boolean isValidElementPosition(Node[] nodes, Document doc, String schemaUri, Config config)
			throws FTInternalException {
		if (!(doc instanceof XMLDocument))
			throw new FTInternalException("Validation not supported for document type " + doc.getClass());

		MyErrorHandler errorHandler = new MyErrorHandler();

		try {
			SchemaParser schema = SchemaParser.getInstance(schemaUri, config);
			DOMParser dp = new DOMParser();
			dp.setValidationMode(DOMParser.SCHEMA_VALIDATION);
			dp.setPreserveWhitespace(true);
			dp.setErrorHandler(errorHandler);
			dp.setXMLSchema(schema.getOracleSchema());
			URI uri = new URI(doc.getDocumentURI());
			dp.parse(uri.toURL());
		}
		catch (NullPointerException e) {
			throw new FTInternalException(
					"OracleXDK faild with NullPointerException - probably some required attributes are missing", e);
		}
		catch (StackOverflowError e) {
			throw new FTInternalException(
					"OracleXDK faild with StackOverflowError - probably RegExp problem - expression too complex or value to check too long",
					e);
		}
		catch (Exception e) {
			throw new FTInternalException("Error while validating using OracleXDK", e);
		}

		//check position
		for (int n = 0; n < nodes.length; n++) {
			Node node = nodes[n];
			String requiredMsg = "Element '" + node.getNodeName() + "' not expected";

			Iterator i = errorHandler.getErrors().iterator();
			while (i.hasNext()) {
				ValidationError error = (ValidationError) i.next();
				// The parse builds a new DOM; its errors name the nodes of the held document.
				if (node.equals(error.getRelatedNode())) {
					String message = error.getMessage();
					if (message.startsWith(requiredMsg)) {
						return false;
					}
				}
			}
		}
		return true;
	}
}
