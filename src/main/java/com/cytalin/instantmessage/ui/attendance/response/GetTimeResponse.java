/*
 * Public-field check-in response holding several timing and message strings, a list of
 * AttendanceLogList entries and a list of AttendanceWifiList entries, alongside five int code
 * constants.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

/**
 * 判断考勤打卡外勤打开时的实体类
 */
public class GetTimeResponse extends BaseResponse {

    /**
     * The five codes are the distinct ints 12 to 16. They are static but not final, so an
     * assignment anywhere changes them for every reader.
     */
    public static int NO_SHANGBAN = 12;//没有上班记录
    public static int NO_XIABAN = 13;//没有下班记录
    public static int LINE = 14;//断层信息
    public static int NORMAL_SHANG_XIA_BAN = 15;//普通的上下班信息
    public static int WORK_MESSAGE = 16;//工作总结信息

    public String begin;
    public String end;
    public String groupName;//所属考勤组名称
    public String workMessage;//上班时间
    public String workoutMessage;//下班时间
    public String workTime;//剩余打卡时间，格式为：9时21分
    public String time;//剩余的打卡时间 格式为：9:21
    public String timestamp;//当前的服务器时间戳
    public List<AttendanceLogList> attendanceLogList;//考勤
    public List<AttendanceWifiList> attendanceWifiList;//考勤组wifi列表

    /**
     * Inner (non-static) class, so creating one needs an enclosing GetTimeResponse instance,
     * unlike AttendanceLogList.
     */
    public class AttendanceWifiList {
        public String wifiMac;
        public String wifiName;
    }

    /**
     * Static nested, so it can be built without a GetTimeResponse; the three booleans start false
     * and the string fields start null.
     */
    public static class AttendanceLogList {
        public int showType;//区分是创建了上下班日志或者是普通的日志记录
        public String checkinStatus;
        public String checkinTime;
        public String applyStatus;
        public String checkinType;
        public String wifiName;
        public String keyId;
        public String locationName;
        public String workMessage;
        public boolean showBottomLine = false;//是否isStartingPoint
        public boolean showTopLine = false;//是否isEndPoint
        public boolean showUpdateCheckoutBtn = false;//是否显示外勤打卡修改btn
    }
}
