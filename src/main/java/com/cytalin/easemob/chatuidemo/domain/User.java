/*
 * Contact record built from string ids and display fields plus an unread message count, each with
 * a plain getter and setter and no validation.
 */
package com.cytalin.easemob.chatuidemo.domain;

/**
 * 联系人（username 为环信id或显示名，voipid 为环信id，keyid 为成员id）
 */
public class User {
	private String username;
	/**
	 * UserUtils shows the username instead when this is null or empty.
	 */
	private String nick;
	private String header;
	private String voipid;
	private String keyid;
	private String photopath;
	/**
	 * Starts at 0, and nothing here keeps it from going negative.
	 */
	private int unreadMsgCount;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getVoipid() {
		return voipid;
	}

	public void setVoipid(String voipid) {
		this.voipid = voipid;
	}

	public String getKeyid() {
		return keyid;
	}

	public void setKeyid(String keyid) {
		this.keyid = keyid;
	}

	public String getPhotopath() {
		return photopath;
	}

	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
}
