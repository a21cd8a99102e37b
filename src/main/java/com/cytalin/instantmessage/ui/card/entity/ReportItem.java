/*
 * One report item given as an attribute name, its value and a data type; ReportEntity holds a list
 * of these.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class ReportItem extends BaseEntity {
    private String attrName;
    private String attrValue;
    private String dataType;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getDataType() {
        return dataType;
    }
}
