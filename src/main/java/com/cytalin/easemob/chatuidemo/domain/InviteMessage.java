/*
 * Plain data holder for one friend or group request record: an int id, the sender string, a long
 * time, the reason text, a status from the nested enum and a keyid string. Each value has its own
 * getter and setter, with no checks or defaults beyond Java's own.
 */
package com.cytalin.easemob.chatuidemo.domain;

/**
 * 好友申请与通知
 */
public class InviteMessage {
	private int id;
	private String from;
	private long time;
	private String reason;
	/**
	 * Null until setStatus is called, so code reading it must handle a missing status.
	 */
	private InviteMesageStatus status;
	private String keyid;

	public enum InviteMesageStatus {
		/** 对方申请加你为好友 */
		BEINVITEED,
		/** 对方拒绝了你的申请 */
		BEREFUSED,
		/** 对方同意了你的申请 */
		BEAGREED,
		/** 对方申请加入你的群 */
		BEAPPLYED,
		/** 你同意了对方的申请 */
		AGREED,
		/** 你拒绝了对方的申请 */
		REFUSED
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getKeyid() {
		return keyid;
	}

	public void setKeyid(String keyid) {
		this.keyid = keyid;
	}
}
