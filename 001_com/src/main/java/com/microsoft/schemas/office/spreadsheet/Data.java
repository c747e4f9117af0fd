package com.microsoft.schemas.office.spreadsheet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class Data {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "Type")
    protected String type;

    public String getValue() {
        return value;
    }
}
