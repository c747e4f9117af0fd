/*
 * Binds a style's Interior fill element; Color, Pattern and PatternColor are stored as text
 * exactly as read, for example #FF0000.
 */
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Interior {

    @XmlAttribute(name = "Color")
    protected String color;
    @XmlAttribute(name = "Pattern")
    protected String pattern;
    @XmlAttribute(name = "PatternColor")
    protected String patternColor;
}
