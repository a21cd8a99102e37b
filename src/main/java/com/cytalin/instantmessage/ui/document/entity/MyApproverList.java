/*
 * Carries one approval task record as fourteen String properties, each with a plain getter and
 * setter and no validation or conversion. Time values such as actualBegin, actualEnd and sendDate
 * are stored as text in whatever form they are set, and status is a free String rather than a
 * fixed set of values. Unset fields read back as null.
 */
package com.cytalin.instantmessage.ui.document.entity;

public class MyApproverList {

	private String actualBegin;
	/**
	 * taskId, proInsId and keyId also appear under the same names in MySendList.
	 */
	private String taskId;
	private String proInsId;
	private String status;
	private String actualEnd;
	private String taskName;
	private String proDefId;
	private String sendDate;
	private String officialCode;
	/**
	 * officialCode, officialName and officialId are set separately; changing one never updates the
	 * others.
	 */
	private String officialName;
	private String keyId;
	/**
	 * approveMember and approveMemberName are independent fields; setting one does not fill in the
	 * other.
	 */
	private String approveMember;
	private String approveMemberName;
	private String officialId;

	public String getActualBegin() {
		return actualBegin;
	}

	public void setActualBegin(String actualBegin) {
		this.actualBegin = actualBegin;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getProInsId() {
		return proInsId;
	}

	public void setProInsId(String proInsId) {
		this.proInsId = proInsId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getActualEnd() {
		return actualEnd;
	}

	public void setActualEnd(String actualEnd) {
		this.actualEnd = actualEnd;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getProDefId() {
		return proDefId;
	}

	public void setProDefId(String proDefId) {
		this.proDefId = proDefId;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getOfficialCode() {
		return officialCode;
	}

	public void setOfficialCode(String officialCode) {
		this.officialCode = officialCode;
	}

	public String getOfficialName() {
		return officialName;
	}

	public void setOfficialName(String officialName) {
		this.officialName = officialName;
	}

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getApproveMember() {
		return approveMember;
	}

	public void setApproveMember(String approveMember) {
		this.approveMember = approveMember;
	}

	public String getApproveMemberName() {
		return approveMemberName;
	}

	public void setApproveMemberName(String approveMemberName) {
		this.approveMemberName = approveMemberName;
	}

	public String getOfficialId() {
		return officialId;
	}

	public void setOfficialId(String officialId) {
		this.officialId = officialId;
	}
	
	
}
