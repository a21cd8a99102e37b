/*
 * Read-only record of one reply. replyContent and replyTime stay raw strings, and no link to the
 * parent message is held.
 */
package com.cytalin.instantmessage.ui.groupsend.entity;

/**
 * 群发消息的回复
 */
public class ReplyList {
	private String memberName;
	private String memberPhoto;
	private String replyContent;
	private String replyTime;

	public String getMemberName() {
		return memberName;
	}

	public String getMemberPhoto() {
		return memberPhoto;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getReplyTime() {
		return replyTime;
	}
}
