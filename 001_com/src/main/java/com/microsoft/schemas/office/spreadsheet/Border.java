/*
 * Binds one Border entry of a style's Borders list; its four attributes are copied as raw strings,
 * so unknown or malformed values pass through unparsed.
 */
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Border {

    @XmlAttribute(name = "Position")
    protected String position;
    @XmlAttribute(name = "LineStyle")
    protected String lineStyle;
    @XmlAttribute(name = "Weight")
    protected String weight;
    @XmlAttribute(name = "Color")
    protected String color;
}
