/*
 * Response holder that combines four count Strings with eight lists of Card, one per card
 * grouping, on top of the BaseResponse fields. Counts and lists are set independently, so nothing
 * here keeps a count in step with the size of any list; callers read whichever list they display.
 */
package com.cytalin.instantmessage.ui.my.Response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.Card;

import java.util.List;

public class MyCardListResponse2 extends BaseResponse{
	/**
	 * Counts are Strings, so they need parsing before use as numbers, and any field never set
	 * stays null.
	 */
	private String applyCount;
	private String approvalCount;
	private String atCount;
	private String cardCount;
	/**
	 * Lists are stored and returned by reference, so a caller that edits a returned list changes
	 * what every other reader of this object sees.
	 */
	private List<Card> cardListActivity;
	private List<Card> cardListBegin;
	private List<Card> cardListEnd;
	private List<Card> cardListExpire;
	private List<Card> cardListFollow;
	private List<Card> cardListHang;
	private List<Card> cardListWait;
	private List<Card> cardListArchive;
	public List<Card> getCardListHang() {
		return cardListHang;
	}
	public void setCardListHang(List<Card> cardListHang) {
		this.cardListHang = cardListHang;
	}
	public List<Card> getCardListWait() {
		return cardListWait;
	}
	public void setCardListWait(List<Card> cardListWait) {
		this.cardListWait = cardListWait;
	}
	public String getCardCount() {
		return cardCount;
	}
	public void setCardCount(String cardCount) {
		this.cardCount = cardCount;
	}
	public String getApprovalCount() {
		return approvalCount;
	}
	public void setApprovalCount(String approvalCount) {
		this.approvalCount = approvalCount;
	}
	public List<Card> getCardListBegin() {
		return cardListBegin;
	}
	public void setCardListBegin(List<Card> cardListBegin) {
		this.cardListBegin = cardListBegin;
	}
	public List<Card> getCardListExpire() {
		return cardListExpire;
	}
	public void setCardListExpire(List<Card> cardListExpire) {
		this.cardListExpire = cardListExpire;
	}
	public String getApplyCount() {
		return applyCount;
	}
	public void setApplyCount(String applyCount) {
		this.applyCount = applyCount;
	}
	public String getAtCount() {
		return atCount;
	}
	public void setAtCount(String atCount) {
		this.atCount = atCount;
	}
	public List<Card> getCardListActivity() {
		return cardListActivity;
	}
	public void setCardListActivity(List<Card> cardListActivity) {
		this.cardListActivity = cardListActivity;
	}
	public List<Card> getCardListFollow() {
		return cardListFollow;
	}
	public void setCardListFollow(List<Card> cardListFollow) {
		this.cardListFollow = cardListFollow;
	}
	public List<Card> getCardListEnd() {
		return cardListEnd;
	}
	public void setCardListEnd(List<Card> cardListEnd) {
		this.cardListEnd = cardListEnd;
	}
	public List<Card> getCardListArchive() {
		return cardListArchive;
	}
	/**
	 * The parameter is named cardListStore, yet its value is stored in cardListArchive and is what
	 * getCardListArchive returns.
	 */
	public void setCardListArchive(List<Card> cardListStore) {
		this.cardListArchive = cardListStore;
	}

}
