/*
 * Carries one work-rank response: a WorkRank paired with one WorkRankTime, their separate string
 * ids and an attendance id, on top of BaseResponse. It has no logic beyond plain getters and
 * setters, so nothing ties the id fields to the ids held inside the objects.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.WorkRank;
import com.cytalin.instantmessage.ui.attendance.entity.WorkRankTime;

public class WorkRankResponse  extends BaseResponse {
	/**
	 * The object and id fields are set independently, and no setter checks that workrankId agrees
	 * with workrank.
	 */
	private WorkRank workrank;
	private  WorkRankTime workrankTime;
	private String workrankId;
	private String workrankTimeId;

	private String attendanceId;

	public WorkRank getWorkrank() {
		return workrank;
	}

	public void setWorkrank(WorkRank workrank) {
		this.workrank = workrank;
	}

	public WorkRankTime getWorkrankTime() {
		return workrankTime;
	}

	public void setWorkrankTime(WorkRankTime workrankTime) {
		this.workrankTime = workrankTime;
	}

	public String getWorkrankId() {
		return workrankId;
	}

	public void setWorkrankId(String workrankId) {
		this.workrankId = workrankId;
	}

	public String getWorkrankTimeId() {
		return workrankTimeId;
	}

	public void setWorkrankTimeId(String workrankTimeId) {
		this.workrankTimeId = workrankTimeId;
	}

	public String getAttendanceId() {
		return attendanceId;
	}

	public void setAttendanceId(String attendanceId) {
		this.attendanceId = attendanceId;
	}
}
