/*
 * Holds one social-resource entry as four strings; the class only has getters, so the values stay
 * null unless something outside it fills them.
 */
package com.cytalin.instantmessage.ui.crm.model.jsonmodel;

import java.io.Serializable;

public class ShehuiResourceJson implements Serializable {
    private String customerName;
    private String relationshp;
    private String type;
    private String typeText;

    public String getCustomerName() {
        return customerName;
    }

    public String getRelationshp() {
        return relationshp;
    }

    public String getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }
}
