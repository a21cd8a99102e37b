/*
 * Carries one member of a board, joining membership data (board id, member and card-member type,
 * join time and several per-member flags) with the member's profile (real name, login name,
 * mobile, sex, photo path). Every value, flags and codes included, is a String in its own field
 * behind a plain getter and setter. Nothing here converts, validates or defaults these values, so
 * the codes listed in the field comments are not enforced by this class.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 主版块会员
 * 
 */
public class BoardMemberEntity extends BaseEntity {

	/**
	 * 主版块成员类别（board-member:主版块成员，card-member:卡片成员）
	 */
	private String cardMemberType;
	/**
	 * 主版块ID
	 */
	private String boardId;

	/**
	 * 主板块是否参与
	 */
	private String cardJoinFlag;
	/**
	 * 版块成员类别（member:成员，manager:管理员，owner:拥有者）
	 */
	private String memberType;
	/**
	 * 是否顶部显示
	 */
	private String topFlag;
	/**
	 * 是否收藏
	 */
	private String collectFlag;
	/**
	 * cardDoleFlag has no description; like the other flags it is an unchecked String reached only
	 * through getCardDoleFlag and setCardDoleFlag.
	 */
	private String cardDoleFlag;
	/**
	 * 头像文件路径
	 */
	private String photoPath;
	/**
	 * 加入版块时间
	 */
	private String joinTime;
	/**
	 * 成员ID
	 */
	private String memberId;
	/**
	 * 是否是助理
	 */
	private String assistantFlag;
	/**
	 * 真实名称
	 */
	private String realName;
	/**
	 * 删除标志(true:删除,false:正常-默认)
	 */
	private String deleteFlag;
	/**
	 * ID
	 */
	private String keyId;

	/**
	 * 手机
	 */
	private String mobile;

	/**
	 * 用户名
	 */
	private String loginName;

	/**
	 * 性别（1:男，0:女）
	 */
	private String sex;

	public String getCardMemberType() {
		return cardMemberType;
	}

	public void setCardMemberType(String cardMemberType) {
		this.cardMemberType = cardMemberType;
	}

	public String getBoardId() {
		return boardId;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	/**
	 * sex stores its code as text, so a caller must compare it as the string "1" or "0" rather
	 * than as a number.
	 */
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCardJoinFlag() {
		return cardJoinFlag;
	}

	public void setCardJoinFlag(String cardJoinFlag) {
		this.cardJoinFlag = cardJoinFlag;
	}

	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public String getTopFlag() {
		return topFlag;
	}

	public void setTopFlag(String topFlag) {
		this.topFlag = topFlag;
	}

	public String getCollectFlag() {
		return collectFlag;
	}

	public void setCollectFlag(String collectFlag) {
		this.collectFlag = collectFlag;
	}

	public String getCardDoleFlag() {
		return cardDoleFlag;
	}

	public void setCardDoleFlag(String cardDoleFlag) {
		this.cardDoleFlag = cardDoleFlag;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getAssistantFlag() {
		return assistantFlag;
	}

	public void setAssistantFlag(String assistantFlag) {
		this.assistantFlag = assistantFlag;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * deleteFlag is text, not a boolean, so test it with string equality against "true". Nothing
	 * in this class sets the normal value, so an instance whose setter never ran returns null
	 * rather than "false".
	 */
	public String getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

}
