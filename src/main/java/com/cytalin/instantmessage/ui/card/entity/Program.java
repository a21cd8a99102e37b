/*
 * Holds one program entry, linked by inventoryId, with its name and status as Strings and a
 * showDel flag that starts false. It extends no base class, unlike the card entities here, and
 * every accessor simply stores or returns its field.
 */
package com.cytalin.instantmessage.ui.card.entity;

public class Program {

    private String inventoryId;
    private String keyId;
    private String programStatus;
    private String programName;
    private boolean showDel = false;

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getProgramStatus() {
        return programStatus;
    }

    public void setProgramStatus(String programStatus) {
        this.programStatus = programStatus;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }
}
