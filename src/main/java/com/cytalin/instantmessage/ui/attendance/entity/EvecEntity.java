/*
 * Mutable record with a reason, start and end times, a day count, an apply status code and its
 * display name, creator and approver details, photo paths and ids. Every field is a String and
 * there is no constructor, so each getter returns null until its setter runs. No setter validates,
 * trims or converts its input. Nothing links related fields, so callers must set each one
 * themselves.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class EvecEntity {
    private String reason;

    /**
     * applyStatus and applyStatusName are set independently; changing the code does not refresh
     * the name, so both must be updated together to stay consistent.
     */
    private String applyStatus;

    /**
     * Start and end times are separate strings; nothing here checks that endTime follows startTime
     * or that days matches the gap between them.
     */
    private String endTime;

    private String createUser;

    private String locationCode;

    private String startTime;

    /**
     * The approver id and approverMemberName are likewise separate, and either can be null while
     * the other is set.
     */
    private String approverMemberId;

    private String locationName;

    private String memberName;

    private String createTime;

    private String createName;

    /**
     * The day count is kept as text, so a value like "1.5" is stored as given and must be parsed
     * by whoever reads it.
     */
    private String days;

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

    public String getDays ()
    {
        return days;
    }

    public void setDays (String days)
    {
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
