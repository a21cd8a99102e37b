/*
 * Despite its plural name, each instance is one entry in MissionInfo's reportList, holding a
 * member id and two time values as unparsed strings.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

public class MissionReportList {
	private String timeUsed;
	private String usedHour;
	private String memberId;
	
	public String getTimeUsed() {
		return timeUsed;
	}
	public void setTimeUsed(String timeUsed) {
		this.timeUsed = timeUsed;
	}
	public String getUsedHour() {
		return usedHour;
	}
	public void setUsedHour(String usedHour) {
		this.usedHour = usedHour;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

}
