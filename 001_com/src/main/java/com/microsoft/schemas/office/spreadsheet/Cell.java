/*
 * Binds one Cell of a Row: its value in Data, an optional Comment, the names attached to it and
 * its attributes as raw strings.
 */
package com.microsoft.schemas.office.spreadsheet;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Cell {

    @XmlElement(name = "Data")
    protected Data data;
    @XmlElement(name = "Comment")
    protected Comment comment;
    @XmlElement(name = "NamedCell")
    protected List<NamedCell> namedCell;
    @XmlAttribute(name = "Index")
    protected String index;
    @XmlAttribute(name = "StyleID")
    protected String styleID;
    @XmlAttribute(name = "Formula")
    protected String formula;
    @XmlAttribute(name = "HRef")
    protected String hRef;
    @XmlAttribute(name = "MergeAcross")
    protected String mergeAcross;
    @XmlAttribute(name = "MergeDown")
    protected String mergeDown;

    public Data getData() {
        return data;
    }

    /**
     * Creates the list on first use, so callers never get null even when the cell had no
     * NamedCell; the list returned is the field itself, so adding to it changes what is
     * marshalled.
     */
    public List<NamedCell> getNamedCell() {
        if (namedCell == null) {
            namedCell = new ArrayList<NamedCell>();
        }
        return namedCell;
    }
}
