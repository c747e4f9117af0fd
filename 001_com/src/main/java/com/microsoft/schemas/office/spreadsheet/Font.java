/*
 * Binds a style's Font element. Most attributes take the spreadsheet namespace from the package
 * default, but Family and CharSet are declared in the excel namespace, so they are read and
 * written with the x prefix; declaring them without that namespace would drop them on unmarshal.
 */
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Font {

    @XmlAttribute(name = "FontName")
    protected String fontName;
    @XmlAttribute(name = "Family", namespace = "urn:schemas-microsoft-com:office:excel")
    protected String family;
    @XmlAttribute(name = "Size")
    protected String size;
    @XmlAttribute(name = "Color")
    protected String color;
    @XmlAttribute(name = "Bold")
    protected String bold;
    @XmlAttribute(name = "Italic")
    protected String italic;
    @XmlAttribute(name = "Underline")
    protected String underline;
    @XmlAttribute(name = "CharSet", namespace = "urn:schemas-microsoft-com:office:excel")
    protected String charSet;
    @XmlAttribute(name = "StrikeThrough")
    protected String strikeThrough;
}
