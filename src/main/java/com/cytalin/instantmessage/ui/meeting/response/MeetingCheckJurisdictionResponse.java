/*
 * Reports whether the user is a manager, kept as a String rather than a boolean, so callers
 * compare its text.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;

public class MeetingCheckJurisdictionResponse extends BaseResponse {
    private String isManager;

    public String getIsManager() {
        return isManager;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }
}
