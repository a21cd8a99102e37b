/*
 * Bean for one repair record, with four String fields and matching getters and setters; nothing is
 * parsed or checked.
 */
package com.cytalin.instantmessage.ui.assets.entity;

public class AssetRepairList {

    /**
     * The amount is kept as a String, not a number, so any numeric formatting or arithmetic is
     * left to the caller.
     */
    private String repairAmount;
    private String repairReason;
    /**
     * Both times are stored as raw text, and this class enforces no date format.
     */
    private String repairFreeTime;
    private String completeTime;

    public String getRepairAmount() {
        return repairAmount;
    }

    public void setRepairAmount(String repairAmount) {
        this.repairAmount = repairAmount;
    }

    public String getRepairReason() {
        return repairReason;
    }

    public void setRepairReason(String repairReason) {
        this.repairReason = repairReason;
    }

    public String getRepairFreeTime() {
        return repairFreeTime;
    }

    public void setRepairFreeTime(String repairFreeTime) {
        this.repairFreeTime = repairFreeTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }
}
