/*
 * Carries a list of AttendanceGroupInfo under attendgroupList, the same element type that
 * AttendanceGroupInfoResponse holds singly. The setter stores the caller's list reference, and the
 * field is null until set.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;

import java.util.List;

public class AttendanceSettingListResponse extends BaseResponse {

    private List<AttendanceGroupInfo> attendgroupList;

    public List<AttendanceGroupInfo> getAttendgroupList() {
        return attendgroupList;
    }

    public void setAttendgroupList(List<AttendanceGroupInfo> attendgroupList) {
        this.attendgroupList = attendgroupList;
    }
}
