/*
 * Read-only record of one confirming member. confirmTime stays the server's raw string, so callers
 * must parse or format it themselves.
 */
package com.cytalin.instantmessage.ui.groupsend.entity;

/**
 * 群发消息的确认人
 */
public class GroupConfirmList {
	private String memberId;
	private String memberName;
	private String memberPhoto;
	private String confirmTime;

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMemberPhoto() {
		return memberPhoto;
	}

	public String getConfirmTime() {
		return confirmTime;
	}
}
