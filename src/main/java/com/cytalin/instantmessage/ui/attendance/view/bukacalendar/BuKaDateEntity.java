/*
 * Holds one cell of the calendar grid as parsed from the calendar response. It also carries the
 * type code and selection flag that the calendar view sets and the adapter reads when drawing.
 */
package com.cytalin.instantmessage.ui.attendance.view.bukacalendar;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 日期实体类
 */
public class BuKaDateEntity extends BaseEntity {

	/**
	 * Set by BuKaCalendarView.setData to "0", "1" or "2"; any other value, including null, hides
	 * the dot in the adapter.
	 */
	private String type; //日历爆点类别
	private Boolean IsSelect; //是否选中
	private String isStartTime; //起始时间
	private String isEndTime; //结束时间
	/**
	 * Compared with "current-day" both to choose the first selection and to show "今天" in the cell.
	 */
	private String currentDay; //当前日期 如果是当前天，为current-day
	/**
	 * Day-of-month number shown in the cell; when today is outside the month, the cell numbered 1
	 * is selected.
	 */
	private int no; //日期
	private String currentMonth; //当前月 本月为current-month，非本月为current-month-no
	private String day; //日期

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getIsSelect() {
		return IsSelect;
	}

	public void setIsSelect(Boolean isSelect) {
		IsSelect = isSelect;
	}

	public String getIsStartTime() {
		return isStartTime;
	}

	public void setIsStartTime(String isStartTime) {
		this.isStartTime = isStartTime;
	}

	public String getIsEndTime() {
		return isEndTime;
	}

	public void setIsEndTime(String isEndTime) {
		this.isEndTime = isEndTime;
	}

	public String getCurrentDay() {
		return currentDay;
	}

	public void setCurrentDay(String currentDay) {
		this.currentDay = currentDay;
	}

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public String getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(String currentMonth) {
		this.currentMonth = currentMonth;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String dateTime) {
		this.day = dateTime;
	}

}
