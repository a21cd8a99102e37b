/*
 * Plain holder for one organ's figures: id and name, average minutes, attended count and total
 * count, all stored as strings exactly as set.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class DayOrganList {

	private String organId;
	private String avgMin;
	/**
	 * Counts are kept as text, so a rate from attendCount over allCount needs both parsed, and a
	 * zero or null allCount must be handled by the caller.
	 */
	private String attendCount;
	private String allCount;
	private String organName;

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public String getAvgMin() {
		return avgMin;
	}

	public void setAvgMin(String avgMin) {
		this.avgMin = avgMin;
	}

	public String getAttendCount() {
		return attendCount;
	}

	public void setAttendCount(String attendCount) {
		this.attendCount = attendCount;
	}

	public String getAllCount() {
		return allCount;
	}

	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}

	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

}
