/*
 * Describes one card in detail: its identity, board, dates, status and time figures, plus the
 * lists of members and progress reports attached to it. MissionDetailResponse wraps one instance
 * as cardInfo. Unlike the list entities it does not extend BaseEntity, and every accessor is a
 * plain field read or write.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import java.util.List;

public class MissionInfo{
	private String cardId;
	private String boardId;
	private String cardName;
	/**
	 * cardBegin and cardEnd are kept as raw strings, and no date format is enforced here.
	 */
	private String cardBegin;
	private String cardEnd;
	/**
	 * Either list stays null until a setter assigns it, so readers should check for null before
	 * iterating; the setters store the given list reference itself.
	 */
	private List<MissionMemberList> memberList;
	private List<MissionReportList> reportList;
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
	public List<MissionMemberList> getMemberList() {
		return memberList;
	}
	public void setMemberList(List<MissionMemberList> memberList) {
		this.memberList = memberList;
	}
	public List<MissionReportList> getReportList() {
		return reportList;
	}
	public void setReportList(List<MissionReportList> reportList) {
		this.reportList = reportList;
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
