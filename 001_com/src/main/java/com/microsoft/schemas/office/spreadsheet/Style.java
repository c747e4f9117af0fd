/*
 * Binds one Style entry: its formatting parts, each null when absent, and the ID that cells, rows,
 * columns and tables name in their StyleID attribute. Parent holds another style's ID as text;
 * nothing here resolves it.
 */
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Style {

    @XmlElement(name = "Alignment")
    protected Alignment alignment;
    @XmlElement(name = "Borders")
    protected Borders borders;
    @XmlElement(name = "Font")
    protected Font font;
    @XmlElement(name = "Interior")
    protected Interior interior;
    @XmlElement(name = "NumberFormat")
    protected NumberFormat numberFormat;
    @XmlElement(name = "Protection")
    protected Protection protection;
    @XmlAttribute(name = "ID")
    protected String id;
    @XmlAttribute(name = "Name")
    protected String name;
    @XmlAttribute(name = "Parent")
    protected String parent;
}
