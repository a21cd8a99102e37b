/*
 * Represents one row of the card list returned by NewMissionResponse and shown by MissionListView.
 * It carries the same summary fields as NewMissionEntity plus actualUsed, all as strings that are
 * stored and returned without conversion.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class NewMissionByQueryEntity extends BaseEntity{
	/**
	 * MissionListView reads this field when a row is tapped and passes it as the cardId extra to
	 * NewMissionDetailActivity; a null here is passed through unchanged.
	 */
	private String cardId;
	private String boardId;
	private String cardName;
	private String cardBegin;
	private String cardEnd;
	private String archive;
	private String usedTime;
	private String boardName;
	private String memberCount;//执行人数量
	private String cardStatus;
	/**
	 * This is the one field this class adds over NewMissionEntity. It sits beside usedTime, and
	 * neither is derived from the other here.
	 */
	private String actualUsed;
	
	public String getActualUsed() {
		return actualUsed;
	}
	public void setActualUsed(String actualUsed) {
		this.actualUsed = actualUsed;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public String getCardBegin() {
		return cardBegin;
	}
	public void setCardBegin(String cardBegin) {
		this.cardBegin = cardBegin;
	}
	public String getArchive() {
		return archive;
	}
	public void setArchive(String archive) {
		this.archive = archive;
	}
	public String getUsedTime() {
		return usedTime;
	}
	public void setUsedTime(String usedTime) {
		this.usedTime = usedTime;
	}
	public String getBoardName() {
		return boardName;
	}
	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}
	public String getMemberCount() {
		return memberCount;
	}
	public void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}
	public String getCardStatus() {
		return cardStatus;
	}
	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}
	public String getCardEnd() {
		return cardEnd;
	}
	public void setCardEnd(String cardEnd) {
		this.cardEnd = cardEnd;
	}
	
}
