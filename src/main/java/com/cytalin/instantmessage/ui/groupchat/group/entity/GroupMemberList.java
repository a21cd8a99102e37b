/*
 * Member record parsed from the server. Only joinFlag has a setter, so it is the only field app
 * code can change after parsing.
 */
package com.cytalin.instantmessage.ui.groupchat.group.entity;

/**
 * 群成员及其加入团队/看板的状态
 */
public class GroupMemberList {
	private String memberId;
	private String realName;
	private String photoPath;
	// 空串表示未加入
	private String joinFlag;

	public String getMemberId() {
		return memberId;
	}

	public String getRealName() {
		return realName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public String getJoinFlag() {
		return joinFlag;
	}

	public void setJoinFlag(String joinFlag) {
		this.joinFlag = joinFlag;
	}
}
