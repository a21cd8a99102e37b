/*
 * Read-only record of one group-send message with its sender, counts and nested replies. Every
 * field, the counts included, is a String, so callers must parse the numbers and may find null
 * where the payload lacks a key.
 */
package com.cytalin.instantmessage.ui.groupsend.entity;

import java.util.List;

/**
 * 群发消息
 */
public class ResultEntity {
	private String keyId;
	private String sendId;
	private String sendName;
	private String sendPhoto;
	private String sendTime;
	private String messageContent;
	// 接收人数
	private String countMember;
	// 确认人数
	private String countConfirm;
	// 回复人数
	private String countReply;
	/**
	 * confirmFlag and receiveFlag stay raw strings; the code that reads them decides what they
	 * mean.
	 */
	private String confirmFlag;
	private String receiveFlag;
	/**
	 * Null when the payload carries no replies; callers should not assume an empty list.
	 */
	private List<ReplyList> replyList;

	public String getKeyId() {
		return keyId;
	}

	public String getSendId() {
		return sendId;
	}

	public String getSendName() {
		return sendName;
	}

	public String getSendPhoto() {
		return sendPhoto;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getCountMember() {
		return countMember;
	}

	public String getCountConfirm() {
		return countConfirm;
	}

	public String getCountReply() {
		return countReply;
	}

	public String getConfirmFlag() {
		return confirmFlag;
	}

	public String getReceiveFlag() {
		return receiveFlag;
	}

	public List<ReplyList> getReplyList() {
		return replyList;
	}
}
