package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

/**
 * One choice of a follow-up filter: a type or time (label/value) or a person (realName/participant).
 */
public class FilterModel implements Serializable {
    private String label;
    private String value;
    private String realName;
    private String participant;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getRealName() {
        return realName;
    }

    public String getParticipant() {
        return participant;
    }
}
