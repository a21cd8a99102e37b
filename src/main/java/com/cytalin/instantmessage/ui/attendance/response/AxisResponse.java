/*
 * Bundles one attendance group with four timeline lists: the main time axis, trip, out and leave
 * entries. Each list is stored and returned by reference with no copying, so a caller that mutates
 * a returned list changes this response. All fields start null and nothing fills defaults.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceGroupEntity;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTimeAxisEntity;
import com.cytalin.instantmessage.ui.attendance.entity.OutTimeAxisEntity;
import com.cytalin.instantmessage.ui.attendance.entity.TripTimeAxisEntity;

import java.util.List;

public class AxisResponse extends BaseResponse {

    private AttendanceGroupEntity attendgroup;
    /**
     * timeAxisList and leaveList share the CheckTimeAxisEntity element type, so one item class
     * serves both; they differ only in which field holds them.
     */
    private List<CheckTimeAxisEntity> timeAxisList;
    private List<TripTimeAxisEntity> tripList;
    private List<OutTimeAxisEntity> outList;
    private List<CheckTimeAxisEntity> leaveList;

    public List<CheckTimeAxisEntity> getTimeAxisList() {
        return timeAxisList;
    }

    public void setTimeAxisList(List<CheckTimeAxisEntity> timeAxisList) {
        this.timeAxisList = timeAxisList;
    }

    public List<CheckTimeAxisEntity> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<CheckTimeAxisEntity> leaveList) {
        this.leaveList = leaveList;
    }

    public List<TripTimeAxisEntity> getTripList() {
        return tripList;
    }

    public void setTripList(List<TripTimeAxisEntity> tripList) {
        this.tripList = tripList;
    }

    public List<OutTimeAxisEntity> getOutList() {
        return outList;
    }

    public void setOutList(List<OutTimeAxisEntity> outList) {
        this.outList = outList;
    }

    public AttendanceGroupEntity getAttendgroup() {
        return attendgroup;
    }

    public void setAttendgroup(AttendanceGroupEntity attendgroup) {
        this.attendgroup = attendgroup;
    }
}
