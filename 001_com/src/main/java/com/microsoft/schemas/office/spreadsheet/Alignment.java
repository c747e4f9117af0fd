/*
 * Binds a style's Alignment element of the spreadsheet XML; JAXB fills each field straight from
 * the attribute of the same name, kept as raw text so values come back unchanged when marshalled.
 */
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Alignment {

    @XmlAttribute(name = "Horizontal")
    protected String horizontal;
    @XmlAttribute(name = "Vertical")
    protected String vertical;
    @XmlAttribute(name = "WrapText")
    protected String wrapText;
    @XmlAttribute(name = "Rotate")
    protected String rotate;
    @XmlAttribute(name = "Indent")
    protected String indent;
}
