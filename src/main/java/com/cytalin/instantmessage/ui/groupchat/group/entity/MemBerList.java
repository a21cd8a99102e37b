/*
 * Read-only member record: with no setters or constructor, the four fields can be filled only
 * reflectively, such as by a JSON parser.
 */
package com.cytalin.instantmessage.ui.groupchat.group.entity;

/**
 * 群成员
 */
public class MemBerList {
	private String memberId;
	private String realName;
	private String photoPath;
	private String huanxinId;

	public String getMemberId() {
		return memberId;
	}

	public String getRealName() {
		return realName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public String getHuanxinId() {
		return huanxinId;
	}
}
