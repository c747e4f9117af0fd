/*
 * Holds a style's Border elements in document order; the list stays null when the element has
 * none.
 */
package com.microsoft.schemas.office.spreadsheet;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Borders {

    @XmlElement(name = "Border")
    protected List<Border> border;
}
