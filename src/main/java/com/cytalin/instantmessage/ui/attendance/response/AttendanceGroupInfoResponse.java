/*
 * Carries a single AttendanceGroupInfo under the field name attendgroupInfo, read and written
 * through its getter and setter; the value is null until set.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;

public class AttendanceGroupInfoResponse extends BaseResponse {

    private AttendanceGroupInfo attendgroupInfo;

    public AttendanceGroupInfo getAttendgroupInfo() {
        return attendgroupInfo;
    }

    public void setAttendgroupInfo(AttendanceGroupInfo attendgroupInfo) {
        this.attendgroupInfo = attendgroupInfo;
    }
}
