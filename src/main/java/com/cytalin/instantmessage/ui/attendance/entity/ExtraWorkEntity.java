/*
 * Mutable record with a reason, used hours and minutes, a separate time-used value, start and end
 * times, an apply status code and its name, creator and approver details, photo paths and ids.
 * Every field is a String and there is no constructor, so each getter returns null until its
 * setter runs. No setter validates or converts its input, and no field is derived from another.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class ExtraWorkEntity {
    private String reason;
    /**
     * usedHour and usedMinute are two separate strings. Nothing here adds them up or keeps them in
     * step with timeUsed, so hour "2" and minute "30" can sit beside whatever timeUsed was set to,
     * even null.
     */
    private String usedHour;
    private String usedMinute;

    /**
     * Set only through setTimeUsed; its format is whatever the caller supplies.
     */
    private String timeUsed;

    /**
     * applyStatus and applyStatusName are set independently; changing the code does not refresh
     * the name, so both must be updated together.
     */
    private String applyStatus;

    private String endTime;

    private String createUser;

    private String locationCode;

    /**
     * Start and end times are plain strings; nothing checks their order or that they agree with
     * the used hours and minutes.
     */
    private String startTime;

    /**
     * The approver id and approverMemberName are separate; either may be null while the other is
     * set.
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

    public String getUsedHour() {
        return usedHour;
    }

    public void setUsedHour(String usedHour) {
        this.usedHour = usedHour;
    }

    public String getUsedMinute() {
        return usedMinute;
    }

    public void setUsedMinute(String usedMinute) {
        this.usedMinute = usedMinute;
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
