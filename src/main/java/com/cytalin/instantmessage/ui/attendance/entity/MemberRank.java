/*
 * Public string fields for a member's identity, check-in time, late duration, late count and
 * average duration, all null until assigned.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class MemberRank {

	public String memberId;
	public String checkinTime;
	public String memberName;
	public String memberPhoto;
	public String lateDuration;
	public String organName;
	public String lateCount;
	public String avgDuration;
}
