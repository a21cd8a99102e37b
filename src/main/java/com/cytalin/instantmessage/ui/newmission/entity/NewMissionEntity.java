/*
 * Holds a card's summary fields as strings with plain accessors: ids, name, start and end, archive
 * value, time used, board name, member count and status. It matches NewMissionByQueryEntity
 * without actualUsed, and unlike MissionInfo it carries no member or report lists.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class NewMissionEntity extends BaseEntity{
	private String cardId;
	private String boardId;
	private String cardName;
	private String cardBegin;
	private String cardEnd;
	/**
	 * archive and cardStatus are opaque strings here, and no set of allowed values is enforced, so
	 * this class accepts whatever value it is given.
	 */
	private String archive;
	private String usedTime;
	private String boardName;
	private String memberCount;//执行人数量
	private String cardStatus;
	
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
