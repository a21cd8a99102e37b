/*
 * Response model that carries ten count values as strings, on top of whatever BaseResponse
 * supplies. Each value is read and written through a plain getter and setter with no checks or
 * conversion. Because the counts are strings, callers must parse them themselves. Every field
 * starts as null, so callers must also handle null for any value that was never set.
 */
package com.cytalin.instantmessage.ui.compass.response;

import com.cytalin.instantmessage.base.BaseResponse;

public class CompassMyWorkCountResponse extends BaseResponse {

    private String applyCount;
    private String atCount;
    private String cardCount;
    private String approvalCount;
    /**
     * Nothing here ties cardCountTodo through cardCountArchive to cardCount. Each is stored on its
     * own, so whether they add up to cardCount depends entirely on whoever sets them.
     */
    private String cardCountTodo;
    private String cardCountDoing;
    private String cardCountHang;
    private String cardCountEnd;
    private String cardCountFollow;
    private String cardCountArchive;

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
