/*
 * Response payload for attendance checking: the user's attendance group, the list of scheduled
 * check records, and server-supplied strings such as work duration and system time.
 */
package com.cytalin.instantmessage.ui.attendance.daka.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceGroupEntity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.SchedulingEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤-返回信息
 */
public class SchedulingResponse extends BaseResponse implements Serializable {
    public AttendanceGroupEntity attendgroup;
    public List<SchedulingEntity> checkList;
    public String workDuration;
    public String systemTime;
    public String checkinRemind;
    /**
     * Readable only through getErrorCode; there is no setter, so code outside this class cannot
     * assign it.
     */
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
