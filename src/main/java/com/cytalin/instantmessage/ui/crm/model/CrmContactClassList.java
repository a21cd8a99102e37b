/*
 * One contact class option: a display name and its contactClassId, set together in the constructor
 * and exposed through plain getters and setters.
 */
package com.cytalin.instantmessage.ui.crm.model;

/**
 * 创建人的联系人类别
 */
public class CrmContactClassList {
    public String typeName;
    public String contactClassId;

    /**
     * Argument order is name first, then id. Swapping them still compiles, since both are Strings.
     */
    public CrmContactClassList(String typeName, String contactClassId) {
        this.typeName = typeName;
        this.contactClassId = contactClassId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContactClassId() {
        return contactClassId;
    }

    public void setContactClassId(String contactClassId) {
        this.contactClassId = contactClassId;
    }
}
