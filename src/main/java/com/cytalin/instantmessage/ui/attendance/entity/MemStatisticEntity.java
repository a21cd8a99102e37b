/*
 * Public string fields for a member's id, name and photo, plus organ and attendgroup ids and
 * names; unset fields stay null.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MemStatisticEntity extends BaseEntity {
	public String memberId;
	public String attendgroupId;
	public String organName;
	public String memberPhoto;
	public String organId;
	public String memberName;
	public String attendgroupName;
}
