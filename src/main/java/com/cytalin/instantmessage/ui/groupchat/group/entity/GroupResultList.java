package com.cytalin.instantmessage.ui.groupchat.group.entity;

/**
 * 群公告
 */
public class GroupResultList {
	private String annoTitle;
	private String annoContent;
	private String imgPath;
	private String createTime;

	public String getAnnoTitle() {
		return annoTitle;
	}

	public String getAnnoContent() {
		return annoContent;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getCreateTime() {
		return createTime;
	}
}
