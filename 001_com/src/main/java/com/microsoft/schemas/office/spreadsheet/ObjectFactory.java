package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.microsoft.schemas.office.spreadsheet
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Styles }
     *
     */
    public Styles createStyles() {
        // Each call returns a fresh object with nothing shared between calls, so callers may fill
        // and mutate the result freely.
        return new Styles();
    }

    /**
     * Create an instance of {@link Workbook }
     *
     */
    public Workbook createWorkbook() {
        // A Workbook is built empty; its worksheets, styles and names are added by the caller or
        // by the unmarshaller afterwards.
        return new Workbook();
    }

    /**
     * Create an instance of {@link NumberFormat }
     *
     */
    public NumberFormat createNumberFormat() {
        return new NumberFormat();
    }

    /**
     * Create an instance of {@link Worksheet }
     *
     */
    public Worksheet createWorksheet() {
        return new Worksheet();
    }

    /**
     * Create an instance of {@link Border }
     *
     */
    public Border createBorder() {
        return new Border();
    }

    /**
     * Create an instance of {@link Protection }
     *
     */
    public Protection createProtection() {
        return new Protection();
    }

    /**
     * Create an instance of {@link NamedCell }
     *
     */
    public NamedCell createNamedCell() {
        return new NamedCell();
    }

    /**
     * Create an instance of {@link Cell }
     *
     */
    public Cell createCell() {
        // Like every method here, this holds no state, so one factory instance can serve many
        // threads.
        return new Cell();
    }

    /**
     * Create an instance of {@link Column }
     *
     */
    public Column createColumn() {
        return new Column();
    }

    /**
     * Create an instance of {@link NamedRange }
     *
     */
    public NamedRange createNamedRange() {
        return new NamedRange();
    }

    /**
     * Create an instance of {@link Row }
     *
     */
    public Row createRow() {
        return new Row();
    }

    /**
     * Create an instance of {@link Comment }
     *
     */
    public Comment createComment() {
        return new Comment();
    }

    /**
     * Create an instance of {@link Font }
     *
     */
    public Font createFont() {
        return new Font();
    }

    /**
     * Create an instance of {@link Data }
     *
     */
    public Data createData() {
        return new Data();
    }

    /**
     * Create an instance of {@link Names }
     *
     */
    public Names createNames() {
        return new Names();
    }

    /**
     * Create an instance of {@link Interior }
     *
     */
    public Interior createInterior() {
        return new Interior();
    }

    /**
     * Create an instance of {@link Alignment }
     *
     */
    public Alignment createAlignment() {
        return new Alignment();
    }

    /**
     * Create an instance of {@link Style }
     *
     */
    public Style createStyle() {
        return new Style();
    }

    /**
     * Create an instance of {@link Borders }
     *
     */
    public Borders createBorders() {
        return new Borders();
    }

    /**
     * Create an instance of {@link Table }
     *
     */
    public Table createTable() {
        // Adding a new schema type to this package needs a matching create method here, or JAXB
        // cannot instantiate it from the registry.
        return new Table();
    }

}
