/*
 * Mutable pair of a name and a discrpiton string, filled by the two-argument constructor and
 * changed through plain setters. Both fields are also public, so callers can skip the accessors.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

public class BasicInfoModel {
    public String name;
    public String discrpiton;

    public BasicInfoModel(String name, String discrpiton) {
        this.name = name;
        this.discrpiton = discrpiton;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscrpiton() {
        return discrpiton;
    }

    public void setDiscrpiton(String discrpiton) {
        this.discrpiton = discrpiton;
    }
}
