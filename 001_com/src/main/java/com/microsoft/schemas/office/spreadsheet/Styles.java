/*
 * Holds the workbook's Style elements in document order; the list is null when the Styles element
 * has no entries.
 */
package com.microsoft.schemas.office.spreadsheet;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Styles {

    @XmlElement(name = "Style")
    protected List<Style> style;
}
