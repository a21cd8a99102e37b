/*
 * Mutable record with a reason, an hour and a minute value, a separate time-used value, start and
 * end times, an apply status code and its name, creator and approver details, photo paths and ids.
 * Every field is a String and there is no constructor, so each getter returns null until its
 * setter runs. No setter validates or converts its input, and callers keep related fields
 * consistent.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class GoOutEntity {
    private String reason;

    /**
     * hour and minute are separate strings, neither parsed nor checked against startTime and
     * endTime; a record may hold hour "1" and minute "45" alongside any times.
     */
    private String hour;

    /**
     * applyStatus and applyStatusName are set independently; changing the code leaves the name as
     * it was, so both must be updated together.
     */
    private String applyStatus;

    private String endTime;

    private String createUser;

    private String locationCode;

    /**
     * Start and end times are plain strings; nothing here checks that the end comes after the
     * start.
     */
    private String startTime;

    /**
     * The approver id and approverMemberName are separate and may disagree or be null
     * independently.
     */
    private String approverMemberId;

    private String locationName;

    private String memberName;

    private String createTime;

    private String createName;

    private String applyStatusName;

    private String photoPath;

    private String taskId;

    private String cardId;

    private String approverMemberName;
    private String keyId;
    private String minute;

    /**
     * timeUsed is stored independently of hour and minute; setting one leaves the others
     * unchanged.
     */
    private String timeUsed;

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

    public String getCreateTime ()
    {
        return createTime;
    }

    public void setCreateTime (String createTime)
    {
        this.createTime = createTime;
    }

    public String getReason ()
    {
        return reason;
    }

    public void setReason (String reason)
    {
        this.reason = reason;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getLocationName ()
    {
        return locationName;
    }

    public void setLocationName (String locationName)
    {
        this.locationName = locationName;
    }

    public String getEndTime ()
    {
        return endTime;
    }

    public void setEndTime (String endTime)
    {
        this.endTime = endTime;
    }

    public String getCreateName ()
    {
        return createName;
    }

    public void setCreateName (String createName)
    {
        this.createName = createName;
    }

    public String getApplyStatus ()
    {
        return applyStatus;
    }

    public void setApplyStatus (String applyStatus)
    {
        this.applyStatus = applyStatus;
    }

    public String getPhotoPath ()
    {
        return photoPath;
    }

    public void setPhotoPath (String photoPath)
    {
        this.photoPath = photoPath;
    }

    public String getApproverMemberId ()
    {
        return approverMemberId;
    }

    public void setApproverMemberId (String approverMemberId)
    {
        this.approverMemberId = approverMemberId;
    }

    public String getStartTime ()
    {
        return startTime;
    }

    public void setStartTime (String startTime)
    {
        this.startTime = startTime;
    }

    public String getMinute ()
    {
        return minute;
    }

    public void setMinute (String minute)
    {
        this.minute = minute;
    }

    public String getLocationCode ()
    {
        return locationCode;
    }

    public void setLocationCode (String locationCode)
    {
        this.locationCode = locationCode;
    }

    public String getCreateUser ()
    {
        return createUser;
    }

    public void setCreateUser (String createUser)
    {
        this.createUser = createUser;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public String getTimeUsed() {
        return timeUsed;
    }

    public void setTimeUsed(String timeUsed) {
        this.timeUsed = timeUsed;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getApproverMemberName() {
        return approverMemberName;
    }

    public void setApproverMemberName(String approverMemberName) {
        this.approverMemberName = approverMemberName;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * Declared after the accessors but still an ordinary instance field, null until setCreatePhoto
     * is called.
     */
    private String createPhoto;

    public String getCreatePhoto() {
        return createPhoto;
    }

    public void setCreatePhoto(String createPhoto) {
        this.createPhoto = createPhoto;
    }
}
