/*
 * A single competition string with a getter; null unless filled from outside.
 */
package com.cytalin.instantmessage.ui.crm.model.jsonmodel;

import java.io.Serializable;

public class CompeteJson implements Serializable {
    private String competition;

    public String getCompetition() {
        return competition;
    }
}
