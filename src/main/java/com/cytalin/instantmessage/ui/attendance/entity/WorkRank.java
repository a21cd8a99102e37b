/*
 * Holds a single workrank name as a String with a plain getter and setter and no base class.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class WorkRank {

    /**名称*/
    private String workrankName;

    public String getWorkrankName() {
        return workrankName;
    }

    public void setWorkrankName(String workrankName) {
        this.workrankName = workrankName;
    }
}
