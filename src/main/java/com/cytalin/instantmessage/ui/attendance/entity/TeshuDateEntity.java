/*
 * Holds one date-specific schedule entry: a check date, a BanCiEntity, an icon status, and ids for
 * the attendgroup, the workrank and the entry itself. All values are strings except banci, which
 * is kept by reference as passed.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class TeshuDateEntity extends BaseEntity {

	private String attendgroupId;
	private String workrankId;
	private String checknoDate;
	/**
	 * Starts as "1" for every instance; setIconStatus accepts any string, so nothing here limits
	 * it to the three values listed.
	 */
	private String iconStatus = "1";// 判断时间选中时候的状态 0 为之前的活动 1 为现在的活动 -1 为未来的活动
	private String sessionTitle;// 时间区间名称
	private String checkDate;// 日期
	private String keyId;
	private BanCiEntity banci;// 班次

	/**
	 * Only checkDate and banci come from the arguments; attendgroupId, workrankId, checknoDate and
	 * keyId stay null until set.
	 */
	public TeshuDateEntity(String checkDate, BanCiEntity banci) {
		this.sessionTitle = sessionTitle;
		this.checkDate = checkDate;
		this.banci = banci;
	}

	public String getIconStatus() {
		return iconStatus;
	}

	public void setIconStatus(String iconStatus) {
		this.iconStatus = iconStatus;
	}

	public String getSessionTitle() {
		return sessionTitle;
	}

	public void setSessionTitle(String sessionTitle) {
		this.sessionTitle = sessionTitle;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public BanCiEntity getBanci() {
		return banci;
	}

	public void setBanci(BanCiEntity banci) {
		this.banci = banci;
	}

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getAttendgroupId() {
		return attendgroupId;
	}

	public void setAttendgroupId(String attendgroupId) {
		this.attendgroupId = attendgroupId;
	}

	public String getWorkrankId() {
		return workrankId;
	}

	public void setWorkrankId(String workrankId) {
		this.workrankId = workrankId;
	}

	public String getChecknoDate() {
		return checknoDate;
	}

	public void setChecknoDate(String checknoDate) {
		this.checknoDate = checknoDate;
	}

}
