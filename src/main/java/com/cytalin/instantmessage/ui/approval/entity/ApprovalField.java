package com.cytalin.instantmessage.ui.approval.entity;

import java.util.List;

/**
 * One field of an approval form; formType is date, string, enum, boolean, long or double.
 */
public class ApprovalField {
    private String id;
    private String name;
    private String formType;
    private String value;
    private List<PropertyInfo> propertyInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFormType() {
        return formType;
    }

    public String getValue() {
        return value;
    }

    public List<PropertyInfo> getPropertyInfo() {
        return propertyInfo;
    }
}
