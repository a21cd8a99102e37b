/*
 * Holds one label of a board as eight plain String fields: its title, its background attribute,
 * the id of the board it belongs to, its own key id, and the creator and updater ids and times.
 * Each field has a matching getter and setter with no checks or conversion, so values come back
 * exactly as they were stored.
 */
package com.cytalin.instantmessage.ui.board.entity;

public class BoardLabel {
	
	/**
	 * 标签名称
	 */
	private String labelTitle;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 标签背景色
	 */
	private String labelAttr;
	/**
	 * 主版块ID
	 */
	private String boardId;
	/**
	 * 修改时间
	 */
	private String updateTime;
	/**
	 * 修改人id
	 */
	private String updateId;
	/**
	 * 标签ID
	 */
	private String keyId;
	/**
	 * 创建人id
	 */
	private String createId;
	/**
	 * No constructor sets any field, so every getter returns null until its setter has run.
	 */
	public String getLabelTitle() {
		return labelTitle;
	}
	public void setLabelTitle(String labelTitle) {
		this.labelTitle = labelTitle;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getLabelAttr() {
		return labelAttr;
	}
	public void setLabelAttr(String labelAttr) {
		this.labelAttr = labelAttr;
	}
	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateId() {
		return updateId;
	}
	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}
	public String getKeyId() {
		return keyId;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
	public String getCreateId() {
		return createId;
	}
	public void setCreateId(String createId) {
		this.createId = createId;
	}

}
