/*
 * A contact entry of a type code, that type's display text and the content itself. It has getters
 * only, so the values come from outside.
 */
package com.cytalin.instantmessage.ui.crm.model.jsonmodel;

import java.io.Serializable;

public class ContactTypeJson implements Serializable {
    private String contactType;
    private String contactTypeText;
    private String contactContent;

    public String getContactType() {
        return contactType;
    }

    public String getContactTypeText() {
        return contactTypeText;
    }

    public String getContactContent() {
        return contactContent;
    }
}
