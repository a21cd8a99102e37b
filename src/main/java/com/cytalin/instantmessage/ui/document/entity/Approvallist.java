/*
 * Holds one approval process option as nine String properties, each with a plain getter and
 * setter; DocumentApprovalAdapter reads only processName. No value is checked or converted, and
 * every field stays null until its setter is called.
 */
package com.cytalin.instantmessage.ui.document.entity;

public class Approvallist {
	private String appScenCode;	//场景ID
	private String category;
	/**
	 * Used as the checkbox text in DocumentApprovalAdapter; a null here leaves that checkbox with
	 * no visible label.
	 */
	private String processName; 
	private String deploymentId; 
	private String appScenName; //场景名称
	/**
	 * ver is kept as text, so no numeric meaning is enforced here.
	 */
	private String ver;
	private String dgrmResourceName; 
	private String resourceName; 
	private String procDefId;

	public String getAppScenCode() {
		return appScenCode;
	}
	public void setAppScenCode(String appScenCode) {
		this.appScenCode = appScenCode;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	public String getDeploymentId() {
		return deploymentId;
	}
	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}
	public String getAppScenName() {
		return appScenName;
	}
	public void setAppScenName(String appScenName) {
		this.appScenName = appScenName;
	}
	public String getVer() {
		return ver;
	}
	public void setVer(String ver) {
		this.ver = ver;
	}
	public String getDgrmResourceName() {
		return dgrmResourceName;
	}
	public void setDgrmResourceName(String dgrmResourceName) {
		this.dgrmResourceName = dgrmResourceName;
	}
	public String getResourceName() {
		return resourceName;
	}
	
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	public String getProcDefId() {
		return procDefId;
	}
	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
	}
	
	
}
