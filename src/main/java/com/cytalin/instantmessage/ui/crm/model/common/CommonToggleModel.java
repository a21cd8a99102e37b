package com.cytalin.instantmessage.ui.crm.model.common;

/**
 * A text row with an on/off switch.
 */
public class CommonToggleModel {
    public boolean switchStatus;

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }
}
