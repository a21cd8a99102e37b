/*
 * Public-field response with begin and end strings, group and work messages, and a list of
 * AttendanceLogList entries. The entry shape overlaps GetTimeResponse.AttendanceLogList but adds
 * file ids, outside fields and resource, and lacks the display flags.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class KaoQinListModel extends BaseResponse {


    public String begin;
    public String end;
    public String groupName;
    public String workMessage;
    public String workoutMessage;
    public List<AttendanceLogList> attendanceLogList;

    public class AttendanceLogList {
        public String checkinStatus;
        /**
         * applyStatus alone starts as an empty string, so it is not null unless set to null; the
         * other fields start null.
         */
        public String applyStatus="";
        public String checkinTime;
        public String checkinType;
        public String wifiName;
        public String keyId;
        public String locationName;
        public String fileIds;
        //外出字段
        public String outsideId;
        public String outsideDestination;
        public String outsideAffair;
        public String outsideTime;
        public String resource;
    }
}
