/*
 * Binds a cell's Comment element; its text sits in a nested Data, read with Data.getValue, and
 * Author and ShowAlways stay raw strings.
 */
package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Comment {

    @XmlElement(name = "Data")
    protected Data data;
    @XmlAttribute(name = "Author")
    protected String author;
    @XmlAttribute(name = "ShowAlways")
    protected String showAlways;
}
