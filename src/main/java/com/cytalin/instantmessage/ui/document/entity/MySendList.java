/*
 * Carries one sent-document record as twenty-four String properties with matching getters and
 * setters, none of which validate, trim or convert a value. Every value, including docCopies,
 * docSendDate, docReceDate, secLevel and urgency, is held as a String, so any parsing or
 * comparison falls to the caller. Fields start as null until set.
 */
package com.cytalin.instantmessage.ui.document.entity;

public class MySendList {

	private String taskId;
	/**
	 * Each receiver field is a single String with no list structure, so this class neither splits
	 * nor joins multiple receivers.
	 */
	private String copyReceiver;
	private String mainReceiver;
	private String keyId;
	private String secLevel;
	/**
	 * createMemberId and createMemberName, like approveMemberId and approveMemberName, are
	 * separate fields that no setter keeps in step.
	 */
	private String createMemberId;
	private String proInsId;
	private String createMemberName;
	private String docStatus;
	private String approveMemberName;
	private String docReceNum;
	private String taskName;
	private String docReceDate;
	private String approveMemberId;
	private String processDefName;
	/**
	 * docCopies is text, so a non-numeric value is accepted unchanged.
	 */
	private String docCopies;
	private String docSendUnit;
	/**
	 * processDefId and processDefName are set independently of each other.
	 */
	private String processDefId;
	private String urgency;
	private String title;
	private String docSendNum;
	private String docCode;
	/**
	 * name sits beside title as a separate field; neither is derived from the other.
	 */
	private String name;
	private String docSendDate;

	/**
	 * Accessors follow a different order from the field declarations, but each reads or writes
	 * only its own field.
	 */
	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getCopyReceiver() {
		return copyReceiver;
	}

	public void setCopyReceiver(String copyReceiver) {
		this.copyReceiver = copyReceiver;
	}

	public String getProInsId() {
		return proInsId;
	}

	public void setProInsId(String proInsId) {
		this.proInsId = proInsId;
	}

	public String getSecLevel() {
		return secLevel;
	}

	public void setSecLevel(String secLevel) {
		this.secLevel = secLevel;
	}

	public String getDocStatus() {
		return docStatus;
	}

	public void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	public String getDocReceNum() {
		return docReceNum;
	}

	public void setDocReceNum(String docReceNum) {
		this.docReceNum = docReceNum;
	}

	public String getProcessDefName() {
		return processDefName;
	}

	public void setProcessDefName(String processDefName) {
		this.processDefName = processDefName;
	}

	public String getMainReceiver() {
		return mainReceiver;
	}

	public void setMainReceiver(String mainReceiver) {
		this.mainReceiver = mainReceiver;
	}

	public String getCreateMemberId() {
		return createMemberId;
	}

	public void setCreateMemberId(String createMemberId) {
		this.createMemberId = createMemberId;
	}

	public String getCreateMemberName() {
		return createMemberName;
	}

	public void setCreateMemberName(String createMemberName) {
		this.createMemberName = createMemberName;
	}

	public String getApproveMemberName() {
		return approveMemberName;
	}

	public void setApproveMemberName(String approveMemberName) {
		this.approveMemberName = approveMemberName;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getDocReceDate() {
		return docReceDate;
	}

	public void setDocReceDate(String docReceDate) {
		this.docReceDate = docReceDate;
	}

	public String getDocCopies() {
		return docCopies;
	}

	public void setDocCopies(String docCopies) {
		this.docCopies = docCopies;
	}

	public String getDocSendUnit() {
		return docSendUnit;
	}

	public void setDocSendUnit(String docSendUnit) {
		this.docSendUnit = docSendUnit;
	}

	public String getUrgency() {
		return urgency;
	}

	public void setUrgency(String urgency) {
		this.urgency = urgency;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDocSendNum() {
		return docSendNum;
	}

	public void setDocSendNum(String docSendNum) {
		this.docSendNum = docSendNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDocSendDate() {
		return docSendDate;
	}

	public void setDocSendDate(String docSendDate) {
		this.docSendDate = docSendDate;
	}

	public String getProcessDefId() {
		return processDefId;
	}

	public void setProcessDefId(String processDefId) {
		this.processDefId = processDefId;
	}

	public String getApproveMemberId() {
		return approveMemberId;
	}

	public void setApproveMemberId(String approveMemberId) {
		this.approveMemberId = approveMemberId;
	}

	public String getDocCode() {
		return docCode;
	}

	public void setDocCode(String docCode) {
		this.docCode = docCode;
	}

	/**
	 * keyId, taskId and proInsId share their names with fields in MyApproverList.
	 */
	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
	
}
