/**
 * Puts every element and attribute of the package in the spreadsheet namespace and suggests
 * prefixes; qualified attributes cannot use a default namespace, so they are written with ss, and
 * the excel ones with x.
 */
@XmlSchema(namespace = "urn:schemas-microsoft-com:office:spreadsheet",
        elementFormDefault = XmlNsForm.QUALIFIED, attributeFormDefault = XmlNsForm.QUALIFIED,
        xmlns = { @XmlNs(prefix = "", namespaceURI = "urn:schemas-microsoft-com:office:spreadsheet"),
                  @XmlNs(prefix = "ss", namespaceURI = "urn:schemas-microsoft-com:office:spreadsheet"),
                  @XmlNs(prefix = "x", namespaceURI = "urn:schemas-microsoft-com:office:excel") })
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
