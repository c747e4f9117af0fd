/*
 * Binds a NamedRange of a Names list: a name and the formula text it refers to, such as
 * =Info!R1C2, all stored unparsed.
 */
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class NamedRange {

    @XmlAttribute(name = "Name")
    protected String name;
    @XmlAttribute(name = "RefersTo")
    protected String refersTo;
    @XmlAttribute(name = "Hidden")
    protected String hidden;
}
