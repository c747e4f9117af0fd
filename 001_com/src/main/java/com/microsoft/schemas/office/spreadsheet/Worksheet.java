/*
 * Binds one Worksheet: its name, optional sheet-level names, a single Table, and any elements from
 * other namespaces kept as DOM. getTable returns null when the sheet has no Table, so callers
 * walking into rows must check it. The underscore in _protected avoids the Java keyword.
 */
package com.microsoft.schemas.office.spreadsheet;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
public class Worksheet {

    @XmlElement(name = "Names")
    protected Names names;
    @XmlElement(name = "Table")
    protected Table table;
    // Elements of other namespaces, such as the worksheet options, are kept as they are.
    @XmlAnyElement
    protected List<Element> any;
    @XmlAttribute(name = "Name")
    protected String name;
    @XmlAttribute(name = "Protected")
    protected String _protected;

    public String getName() {
        return name;
    }

    public Table getTable() {
        return table;
    }
}
