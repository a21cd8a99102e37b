/*
 * Wide mutable record that gathers fields seen across several request kinds: leave type,
 * supplement time and type, used hours and minutes, day count, start and end times, sign time and
 * place, car name, approval and copy ids, task and process ids, and status codes with their names.
 * Every field is a String, and there is no constructor, so any field not set stays null. Setters
 * store values as given, with no parsing or cross-checks. Callers therefore decide which subset is
 * filled and must keep paired code and name fields consistent.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class RsList {
    /**
     * approveIds and ccIds each hold one string; this class does no splitting or joining of ids.
     */
    private String approveIds;
    private String ccIds;
    /**
     * applyStatusName is kept separately from applyStatus; updating the code does not change the
     * name, so both must be set together.
     */
    private String applyStatusName;
    private String logId;
    /**
     * supplementTime, supplementType and supplementTypeName are independent fields; setting the
     * type leaves its name untouched.
     */
    private String supplementTime;
    private String createName;
    private String supplementType;
    private String locationCode;
    private String locationName;
    /**
     * usedHour and usedMinute are separate text values with no link to startTime, endTime or days.
     */
    private String usedHour;
    private String usedMinute;
    private String cardId;
    /**
     * Start and end times are plain strings; nothing checks their order or that days matches the
     * span between them.
     */
    private String startTime;
    /**
     * leaveTypeName is independent of leaveType; a caller changing one must also change the other.
     */
    private String leaveTypeName;
    private String createTime;
    private String createUser;
    private String days;
    private String reason;
    private String memberName;
    private String endTime;
    private String applyStatus;
    private String leaveType;
    private String keyId;
    private String photoPath;
    private String supplementTypeName;
    private String createPhoto;
    /**
     * taskId, proInsId and taskName are stored separately with no check that they refer to the
     * same item.
     */
    private String taskId;
    /**
     * signTime is independent of signPlace, which is declared at the end of the class and is also
     * null until set.
     */
    private String signTime;
    private String proInsId;
    private String outsideAffair;
    private String taskName;
    /**
     * Only the approver's id is held here; there is no matching name field.
     */
    private String approverMemberId;
    
    
    
    
	public void setApproveIds(String approveIds) {
		this.approveIds = approveIds;
	}
	public String getApproveIds() {
		return approveIds;
	}
	public void setCcIds(String ccIds) {
		this.ccIds = ccIds;
	}
	public String getCcIds() {
		return ccIds;
	}
    public String getApplyStatusName() {
        return applyStatusName;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getSupplementTime ()
    {
        return supplementTime;
    }

    public void setSupplementTime (String supplementTime)
    {
        this.supplementTime = supplementTime;
    }

    public String getCreateName ()
    {
        return createName;
    }

    public void setCreateName (String createName)
    {
        this.createName = createName;
    }

    public String getSupplementType ()
    {
        return supplementType;
    }

    public void setSupplementType (String supplementType)
    {
        this.supplementType = supplementType;
    }

    public String getLocationCode ()
    {
        return locationCode;
    }

    public void setLocationCode (String locationCode)
    {
        this.locationCode = locationCode;
    }

    public String getLocationName ()
    {
        return locationName;
    }

    public void setLocationName (String locationName)
    {
        this.locationName = locationName;
    }

    public String getUsedHour ()
    {
        return usedHour;
    }

    public void setUsedHour (String usedHour)
    {
        this.usedHour = usedHour;
    }

    public String getUsedMinute ()
    {
        return usedMinute;
    }

    public void setUsedMinute (String usedMinute)
    {
        this.usedMinute = usedMinute;
    }

    public String getCardId ()
    {
        return cardId;
    }

    public void setCardId (String cardId)
    {
        this.cardId = cardId;
    }

    public String getStartTime ()
    {
        return startTime;
    }

    public void setStartTime (String startTime)
    {
        this.startTime = startTime;
    }

    public String getLeaveTypeName ()
    {
        return leaveTypeName;
    }

    public void setLeaveTypeName (String leaveTypeName)
    {
        this.leaveTypeName = leaveTypeName;
    }

    public String getCreateTime ()
    {
        return createTime;
    }

    public void setCreateTime (String createTime)
    {
        this.createTime = createTime;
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

    public String getReason ()
    {
        return reason;
    }

    public void setReason (String reason)
    {
        this.reason = reason;
    }

    public String getMemberName ()
    {
        return memberName;
    }

    public void setMemberName (String memberName)
    {
        this.memberName = memberName;
    }

    public String getEndTime ()
    {
        return endTime;
    }

    public void setEndTime (String endTime)
    {
        this.endTime = endTime;
    }

    public String getApplyStatus ()
    {
        return applyStatus;
    }

    public void setApplyStatus (String applyStatus)
    {
        this.applyStatus = applyStatus;
    }

    public String getLeaveType ()
    {
        return leaveType;
    }

    public void setLeaveType (String leaveType)
    {
        this.leaveType = leaveType;
    }

    public String getKeyId ()
    {
        return keyId;
    }

    public void setKeyId (String keyId)
    {
        this.keyId = keyId;
    }

    public String getPhotoPath ()
    {
        return photoPath;
    }

    public void setPhotoPath (String photoPath)
    {
        this.photoPath = photoPath;
    }

    public String getSupplementTypeName ()
    {
        return supplementTypeName;
    }

    public void setSupplementTypeName (String supplementTypeName)
    {
        this.supplementTypeName = supplementTypeName;
    }

    public String getCreatePhoto ()
    {
        return createPhoto;
    }

    public void setCreatePhoto (String createPhoto)
    {
        this.createPhoto = createPhoto;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getProInsId() {
        return proInsId;
    }

    public void setProInsId(String proInsId) {
        this.proInsId = proInsId;
    }

    public String getOutsideAffair() {
        return outsideAffair;
    }

    public void setOutsideAffair(String outsideAffair) {
        this.outsideAffair = outsideAffair;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getApproverMemberId() {
        return approverMemberId;
    }

    public void setApproverMemberId(String approverMemberId) {
        this.approverMemberId = approverMemberId;
    }
    
     /**
      * Declared after most accessors, but still an ordinary instance field that stays null until
      * setCarName runs.
      */
     private String carName;
    
    public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getSignPlace() {
		return signPlace;
	}

	public void setSignPlace(String signPlace) {
		this.signPlace = signPlace;
	}

	/**
	 * Declared after its own accessors; Java allows methods to use a field declared later in the
	 * class, so getSignPlace works and returns null until set.
	 */
	private String signPlace;
    
   
}
