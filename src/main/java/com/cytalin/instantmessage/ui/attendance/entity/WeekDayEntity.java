/*
 * One weekday slot: its name, its date text, a BanCiEntity and an order number, plus a workday
 * flag that the constructor does not take.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class WeekDayEntity extends BaseEntity {

	private String week;// 日期名称
	private String weekDay;// 日期
	private BanCiEntity banci;// 班次
	/**
	 * Every new instance starts at "1"; only setWorkdayFlag changes it.
	 */
	private String workdayFlag = "1";// 默认是启用的状态
	/**
	 * Kept as a string, so comparing two values as text puts "10" before "2"; numeric ordering
	 * needs parsing first.
	 */
	private String orderNo;

	public WeekDayEntity(String week, String weekDay, BanCiEntity banci, String orderNo) {
		this.week = week;
		this.weekDay = weekDay;
		this.banci = banci;
		this.orderNo = orderNo;
	}

	public String getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}

	public BanCiEntity getBanci() {
		return banci;
	}

	public void setBanci(BanCiEntity banci) {
		this.banci = banci;
	}

	public String getWorkdayFlag() {
		return workdayFlag;
	}

	public void setWorkdayFlag(String workdayFlag) {
		this.workdayFlag = workdayFlag;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}
