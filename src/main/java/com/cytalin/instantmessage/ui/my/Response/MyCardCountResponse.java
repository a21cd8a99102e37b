/*
 * Response holder that carries ten count values on top of the BaseResponse fields: applyCount,
 * approvalCount, atCount, cardCount and six further cardCount-prefixed values. Each is exposed
 * through a getter and setter pair that does no conversion.
 */
package com.cytalin.instantmessage.ui.my.Response;

import com.cytalin.instantmessage.base.BaseResponse;

public class MyCardCountResponse  extends BaseResponse{
	/**
	 * All counts are Strings rather than numbers, so a caller that needs arithmetic must parse
	 * them and cope with null, for a field never set, or with text that is not a number.
	 */
	private String applyCount;
	private String approvalCount;
	private String atCount;
	private String cardCount;
	private String cardCountArchive;
	private String cardCountDoing;
	private String cardCountEnd;
	private String cardCountFollow;
	private String cardCountHang;
	private String cardCountTodo;
	
	
	/**
	 * The accessors are ordered differently from the fields, but each one reads or writes exactly
	 * the field of the same name.
	 */
	public String getCardCountHang() {
		return cardCountHang;
	}
	public void setCardCountHang(String cardCountHang) {
		this.cardCountHang = cardCountHang;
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
	public String getCardCountTodo() {
		return cardCountTodo;
	}
	public void setCardCountTodo(String cardCountTodo) {
		this.cardCountTodo = cardCountTodo;
	}
	public String getCardCountDoing() {
		return cardCountDoing;
	}
	public void setCardCountDoing(String cardCountDoing) {
		this.cardCountDoing = cardCountDoing;
	}
	public String getCardCountEnd() {
		return cardCountEnd;
	}
	public void setCardCountEnd(String cardCountEnd) {
		this.cardCountEnd = cardCountEnd;
	}
	public String getCardCountFollow() {
		return cardCountFollow;
	}
	public void setCardCountFollow(String cardCountFollow) {
		this.cardCountFollow = cardCountFollow;
	}
	public String getCardCountArchive() {
		return cardCountArchive;
	}
	public void setCardCountArchive(String cardCountArchive) {
		this.cardCountArchive = cardCountArchive;
	}

}
