/*
 * Binds one Row of a Table: its cells in document order and its layout attributes as raw strings,
 * with Index and Span left as text.
 */
package com.microsoft.schemas.office.spreadsheet;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Row {

    @XmlElement(name = "Cell")
    protected List<Cell> cell;
    @XmlAttribute(name = "Index")
    protected String index;
    @XmlAttribute(name = "Height")
    protected String height;
    @XmlAttribute(name = "AutoFitHeight")
    protected String autoFitHeight;
    @XmlAttribute(name = "Hidden")
    protected String hidden;
    @XmlAttribute(name = "StyleID")
    protected String styleID;
    @XmlAttribute(name = "Span")
    protected String span;

    /**
     * Lazily creates the cell list so a row with no Cell elements yields an empty list instead of
     * null.
     */
    public List<Cell> getCell() {
        if (cell == null) {
            cell = new ArrayList<Cell>();
        }
        return cell;
    }
}
