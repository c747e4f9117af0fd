/*
 * Binds a Column element of a Table, whose attributes such as Width are kept as strings; absent
 * attributes stay null and are then left out when marshalled.
 */
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Column {

    @XmlAttribute(name = "Index")
    protected String index;
    @XmlAttribute(name = "Width")
    protected String width;
    @XmlAttribute(name = "AutoFitWidth")
    protected String autoFitWidth;
    @XmlAttribute(name = "Hidden")
    protected String hidden;
    @XmlAttribute(name = "Span")
    protected String span;
    @XmlAttribute(name = "StyleID")
    protected String styleID;
}
