package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * Every count is a String and starts null until filled. Parse it before summing or comparing, or
 * "10" sorts before "9".
 */
public class DayStatistic extends BaseEntity {

	public String absenCount;// 缺勤人数
	public String earlyCount;// 早退人数
	public String nocheckCount;// 未打卡人数
	public String lackCount;// 缺卡人数
	public String outCount;// 外出人数
	public String attendanceCount;// 应出勤人数
	public String attendanceOutCount;// 外勤人数
	public String signinCount;// 签到人数
	public String lateCount;// 迟到人数
	public String travelCount;// 出差人数
	public String leaveCount;// 请假人数
	public String totalCount;// 总人数
}
