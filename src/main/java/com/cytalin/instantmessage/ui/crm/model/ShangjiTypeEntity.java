/*
 * A type name and a busiTypeId with getters only. There is no constructor with arguments, so the
 * values come from outside.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class ShangjiTypeEntity implements Serializable {
    private String typeName;
    private String busiTypeId;

    public String getTypeName() {
        return typeName;
    }

    public String getBusiTypeId() {
        return busiTypeId;
    }
}
