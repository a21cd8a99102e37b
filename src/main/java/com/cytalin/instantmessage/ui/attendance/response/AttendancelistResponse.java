/*
 * Wraps a list of RsList entries; setRsList stores the caller's list reference as it is, and
 * getRsList returns null until it is set.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.RsList;

import java.util.List;

public class AttendancelistResponse extends BaseResponse {

    private List<RsList> rsList;

    public List<RsList> getRsList() {
        return rsList;
    }

    public void setRsList(List<RsList> rsList) {
        this.rsList = rsList;
    }
}
