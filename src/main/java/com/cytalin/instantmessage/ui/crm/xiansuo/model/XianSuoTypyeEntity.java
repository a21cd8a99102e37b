/*
 * Holds one lead type as a display name and its id, both strings that can only be read through
 * getters.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.model;

import java.io.Serializable;

public class XianSuoTypyeEntity implements Serializable {
    private String typeName;
    private String clueTypeId;

    public String getTypeName() {
        return typeName;
    }

    public String getClueTypeId() {
        return clueTypeId;
    }
}
