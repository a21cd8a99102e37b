/*
 * Carries one row of a check-in timeline. A row is either a punch record (time, type, status,
 * location or Wi-Fi, photos, offline flag) or a leave or approval record (start and end time,
 * leave type, applicant and approver), plus display data: a list item type and a background value.
 * The string constants give the codes used by checkinType, checkinStatus and rangeType. getTimeStr
 * picks the time to show from whichever kind of data is filled in, and clone returns a copy
 * through super.clone(). Every field is a string except listItemType, bgColorId and the photo
 * list.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;

/**
 * 打卡时间轴实体类, 包括剩余假期时间
 */
public class CheckTimeAxisEntity extends BaseEntity implements Cloneable {

    /**
     * String codes that match the checkinType values "1", "2" and "3" described on that field.
     */
    public static final String CHECK_TYPE_SHANGBAN = "1";
    public static final String CHECK_TYPE_XIABAN = "2";
    public static final String CHECK_TYPE_SIGN = "3";

    /**
     * String codes that match the checkinStatus values "0" through "4".
     */
    public static final String CHECK_STATUS_NO = "0";
    public static final String CHECK_STATUS_NORMAL = "1";
    public static final String CHECK_STATUS_LATER = "2";
    public static final String CHECK_STATUS_EARLY_OUT = "3";
    public static final String CHECK_STATUS_QUEKA = "4";

    /**
     * Values for listItemType. SHOW_TIME and SHOW_LEAVE_DATA both equal 0, so items of either kind
     * carry the same listItemType, and only SHOW_DAKA_DATA, which is 1, differs.
     */
    public static final int LIST_ITEM_TYPE_SHOW_TIME = 0;
    public static final int LIST_ITEM_TYPE_SHOW_LEAVE_DATA = 0;
    public static final int LIST_ITEM_TYPE_SHOW_DAKA_DATA = 1;

    /**
     * String codes that match the rangeType values "1" and "2".
     */
    public static final String CHECK_LOCATION_TYPE_ADDRESS = "1";
    public static final String CHECK_LOCATION_TYPE_WIFI = "2";

    private String location;//地点信息
    private String locationLat;//纬度
    private String locationLon;//经度

    private String keyId;// 主键ID
    private String checkinTime;// 打卡时间
    private String checkinType;// 打卡类型:1上班 2下班 3外出
    private String checkinStatus;// 打卡状态:0未打卡 1正常 2迟到 3早退 4缺卡
    /**
     * A string flag. No values for it are defined in this class.
     */
    private String recordFlag;// 离线打卡标记
    private String remarks;// 备注
    private String days;// 假期:请假、出差
    /**
     * Has no setter. Only getTimeStr writes it.
     */
    private String timeStr;// 每一个打卡时段时间

    private String photoId;// 打卡照片
    /**
     * Null until set. The getter returns this same list object.
     */
    private List<OutsideAttachment> signinPhotoList;

    /**
     * Starts as 0 for every new instance until setListItemType changes it.
     */
    private int listItemType = LIST_ITEM_TYPE_SHOW_TIME;//列表样式的类型

    /**
     * A plain int that starts at 0 until set. Nothing here checks its value.
     */
    private int bgColorId;//背景颜色

    // ************与上面一样的都是为了兼容里面的一些接口数据**************
    private String cardId;// 主键ID
    /**
     * startTime and endTime are read by getTimeStr only when checkinTime is empty and
     * startOrEndFlag selects one of them.
     */
    private String startTime;// 开始时间
    private String endTime;// 结束时间
    /**
     * getTimeStr compares this flag only to the exact strings "start" and "end". Any other value,
     * including null, selects neither time.
     */
    private String startOrEndFlag;//打卡字段中没有,用于区别是开始还是结束时间

    /**
     * Codes are strings. leaveTypeName holds the text label separately, and the two are not
     * linked.
     */
    private String leaveType;// 请假类型:1事假 2病假 3婚假 4产假 5丧假 6调休 7公出 8出差
    private String leaveTypeName;// 请假类型名称：如:事假，婚假等
    private String reason;// 事由
    private String createName;// 申请人姓名
    private String applyStatus;// 审批状态:4同意 5拒绝 2待审批（等审批）
    private String photoPath;// 申请人 头像路径

    // POST参数
    private String taskId;// 审批任务id
    private String approverMemberId;// 审批环节审批人id
    private String approverMemberName;// 审批环节审批人姓名
    private String createTime;// 创建时间 yyyy-MM-dd HH:mm:ss
    private String createUser;// 申请用户id
    private String applyStatusName;// 审批状态名称:同意，拒绝，待审批（等审批）
    private String memberName;// 审批环节审批人姓名
    private String createPhoto;// 头像

    /**
     * Codes match CHECK_LOCATION_TYPE_ADDRESS ("1") and CHECK_LOCATION_TYPE_WIFI ("2").
     */
    private String rangeType;//1是地点，内网定位， 2是wifi打卡
    private String wifiName;//wifi名称


    public String getRangeType() {
        return rangeType;
    }

    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * 打卡类型:1上班 2下班 3外出
     */
    public String getCheckinType() {
        return checkinType;
    }

    public void setCheckinType(String checkinType) {
        this.checkinType = checkinType;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCheckinStatus() {
        return checkinStatus;
    }

    public void setCheckinStatus(String checkinStatus) {
        this.checkinStatus = checkinStatus;
    }

    public String getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(String locationLat) {
        this.locationLat = locationLat;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLocationLon() {
        return locationLon;
    }

    public void setLocationLon(String locationLon) {
        this.locationLon = locationLon;
    }

    public String getRecordFlag() {
        return recordFlag;
    }

    public void setRecordFlag(String recordFlag) {
        this.recordFlag = recordFlag;
    }

    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public void setAttendanceTime(String attendanceTime) {
        this.attendanceTime = attendanceTime;
    }

    /**
     * Declared after its getter and setter, which makes no difference in Java. It is separate from
     * checkinTime, which getTimeStr reads.
     */
    private String attendanceTime;//打卡时间
    public List<OutsideAttachment> getSigninPhotoList() {
        return signinPhotoList;
    }

    public void setSigninPhotoList(List<OutsideAttachment> signinPhotoList) {
        this.signinPhotoList = signinPhotoList;
    }

    public int getBgColorId() {
        return bgColorId;
    }

    public void setBgColorId(int bgColorId) {
        this.bgColorId = bgColorId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getApproverMemberId() {
        return approverMemberId;
    }

    public void setApproverMemberId(String approverMemberId) {
        this.approverMemberId = approverMemberId;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCreatePhoto() {
        return createPhoto;
    }

    public void setCreatePhoto(String createPhoto) {
        this.createPhoto = createPhoto;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getApproverMemberName() {
        return approverMemberName;
    }

    public void setApproverMemberName(String approverMemberName) {
        this.approverMemberName = approverMemberName;
    }

    public String getStartOrEndFlag() {
        return startOrEndFlag;
    }

    public void setStartOrEndFlag(String startOrEndFlag) {
        this.startOrEndFlag = startOrEndFlag;
    }

    /**
     * Returns super.clone() cast to this type, or null if that call throws
     * CloneNotSupportedException. If super.clone resolves to Object.clone, the copy is shallow and
     * both objects share signinPhotoList.
     */
    public Object clone() {
        CheckTimeAxisEntity o = null;
        try {
            o = (CheckTimeAxisEntity) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Chooses the displayed time by priority and stores it in timeStr. A checkinTime that
     * StringUtils.isEmpty does not reject wins. Otherwise startOrEndFlag "start" gives startTime
     * and "end" gives endTime. The string-literal equals calls are null-safe. With any other flag
     * the stored timeStr is returned unchanged: null on a fresh object, or whatever an earlier
     * call stored. Example: with checkinTime empty, flag "end" and endTime "18:00" the result is
     * "18:00". After setCheckinTime("09:01") the next call returns "09:01".
     */
    public String getTimeStr() {
        if(!StringUtils.isEmpty(checkinTime))
            timeStr = checkinTime;
        else if("start".equals(startOrEndFlag))
            timeStr = startTime;
        else if("end".equals(startOrEndFlag))
            timeStr = endTime;
        return timeStr;
    }


}
