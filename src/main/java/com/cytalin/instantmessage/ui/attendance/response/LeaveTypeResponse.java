/*
 * Wraps leaveTypeList, a list of LeaveTypeEntity; the setter stores the given reference and the
 * getter returns it, or null if it was never set.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.LeaveTypeEntity;

import java.util.List;

public class LeaveTypeResponse extends BaseResponse {

    private List<LeaveTypeEntity> leaveTypeList;

    public List<LeaveTypeEntity> getLeaveTypeList() {
        return leaveTypeList;
    }

    public void setLeaveTypeList(List<LeaveTypeEntity> leaveTypeList) {
        this.leaveTypeList = leaveTypeList;
    }
}
