/*
 * A member of an organisation as carried in Children.memberList, with name, photo, huanxin id,
 * position, join flag, a card count and a used time. It implements Serializable, so instances can
 * be passed whole, for example as an Intent extra. Member id, name and photo can be changed; the
 * other fields are read-only.
 */
package com.cytalin.instantmessage.ui.addressbook.entity;

import java.io.Serializable;

/**
 * 组织下的成员
 */
public class Memberlist implements Serializable {
	private String memberId;
	private String realName;
	private String photoPath;
	private String huanxinId;
	// 职位
	private String positionName;
	// 是否已加入
	private String joinFlag;
	// 卡片数
	private int cardCount;
	// 用时
	private float usedTime;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getHuanxinId() {
		return huanxinId;
	}

	public String getPositionName() {
		return positionName;
	}

	public String getJoinFlag() {
		return joinFlag;
	}

	public int getCardCount() {
		return cardCount;
	}

	public float getUsedTime() {
		return usedTime;
	}
}
