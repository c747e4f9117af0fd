/*
 * Binds a worksheet Table: column definitions, rows and sizing attributes. FullColumns and
 * FullRows sit in the excel namespace, so they marshal with the x prefix, while the rest use ss.
 * Counts and widths stay strings and are not checked against the lists.
 */
package com.microsoft.schemas.office.spreadsheet;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Table {

    @XmlElement(name = "Column")
    protected List<Column> column;
    @XmlElement(name = "Row")
    protected List<Row> row;
    @XmlAttribute(name = "ExpandedColumnCount")
    protected String expandedColumnCount;
    @XmlAttribute(name = "ExpandedRowCount")
    protected String expandedRowCount;
    @XmlAttribute(name = "FullColumns", namespace = "urn:schemas-microsoft-com:office:excel")
    protected String fullColumns;
    @XmlAttribute(name = "FullRows", namespace = "urn:schemas-microsoft-com:office:excel")
    protected String fullRows;
    @XmlAttribute(name = "StyleID")
    protected String styleID;
    @XmlAttribute(name = "DefaultColumnWidth")
    protected String defaultColumnWidth;
    @XmlAttribute(name = "DefaultRowHeight")
    protected String defaultRowHeight;
    @XmlAttribute(name = "LeftCell")
    protected String leftCell;

    /**
     * Returns the live row list, created empty on first call, so callers can index into it or
     * append to it without a null check.
     */
    public List<Row> getRow() {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return row;
    }
}
