/*
 * Holds a cell or comment value as mixed content, so rich text with markup from other namespaces
 * survives a round trip.
 */
package com.microsoft.schemas.office.spreadsheet;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlMixed;

import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
public class Data {

    @XmlMixed
    @XmlAnyElement
    protected List<Object> content;
    @XmlAttribute(name = "Type")
    protected String type;

    public String getValue() {
        StringBuilder value = new StringBuilder();
        if (content != null) {
            for (Object part : content) {
                // Text pieces arrive as strings and foreign elements as DOM elements, whose text
                // is taken; for <B>1.2</B>.0 this appends 1.2 then .0, giving 1.2.0.
                value.append(part instanceof Element ? ((Element) part).getTextContent() : part);
            }
        }
        return value.toString();
    }
}
