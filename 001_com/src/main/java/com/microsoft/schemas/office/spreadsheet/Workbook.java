/*
 * Root of the spreadsheet binding: a Workbook holds styles, names and worksheets, while elements
 * of other namespaces go into any as DOM elements and are written back as read. getWorksheet is
 * the way down to tables, rows and cells, and it never returns null.
 */
package com.microsoft.schemas.office.spreadsheet;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Workbook")
public class Workbook {

    // Document properties and workbook options of other namespaces are kept as they are.
    @XmlAnyElement
    protected List<Element> any;
    @XmlElement(name = "Styles")
    protected Styles styles;
    @XmlElement(name = "Names")
    protected Names names;
    @XmlElement(name = "Worksheet")
    protected List<Worksheet> worksheet;

    public List<Worksheet> getWorksheet() {
        if (worksheet == null) {
            worksheet = new ArrayList<Worksheet>();
        }
        return worksheet;
    }
}
