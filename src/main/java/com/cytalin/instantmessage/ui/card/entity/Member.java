/*
 * Describes one member's entry on a card, holding memberId, realName and photoPath, the cardId,
 * listId and boardId it belongs to, and plan and actual times as Strings. Identity rests on
 * memberId alone: equals and hashCode ignore every other field. Two Member objects with the same
 * memberId on different cards are therefore equal, and a HashSet or List.contains treats them as
 * one.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class Member extends BaseEntity {
    private String realName;
    private String photoPath;
    private String memberType;
    private String cardId;
    private String actualBegin;
    private String boardId;
    private String actualEnd;
    private String planBegin;
    private String planEnd;
    private String actualUsed;
    private String orderNo;
    private String joinTime;
    private String listId;
    private String planUsed;
    private String memberId;
    private String joinType;
    /**
     * keyId plays no part in equals, so records with different keyId and the same memberId are
     * equal.
     */
    private String keyId;

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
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

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getActualBegin() {
        return actualBegin;
    }

    public void setActualBegin(String actualBegin) {
        this.actualBegin = actualBegin;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getActualEnd() {
        return actualEnd;
    }

    public void setActualEnd(String actualEnd) {
        this.actualEnd = actualEnd;
    }

    public String getPlanBegin() {
        return planBegin;
    }

    public void setPlanBegin(String planBegin) {
        this.planBegin = planBegin;
    }

    public String getPlanEnd() {
        return planEnd;
    }

    public void setPlanEnd(String planEnd) {
        this.planEnd = planEnd;
    }

    public String getActualUsed() {
        return actualUsed;
    }

    public void setActualUsed(String actualUsed) {
        this.actualUsed = actualUsed;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getPlanUsed() {
        return planUsed;
    }

    public void setPlanUsed(String planUsed) {
        this.planUsed = planUsed;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * The same instance is equal even when memberId is null. Otherwise obj has to be a Member,
     * which instanceof also grants to subclasses and denies to null, with a matching memberId. For
     * example, memberId "7" on cardId "a" equals memberId "7" on cardId "b".
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof Member) {
            Member member = (Member) obj ;
            // A null memberId on either side gives false.
            return member.getMemberId() != null && member.getMemberId().equals(this.memberId);
        } else {
            return false ;
        }
    }

    /**
     * Matches equals: equal memberIds give the same hash, and a null memberId maps to 0. Because
     * the hash depends on memberId, calling setMemberId while the object is in a HashSet or is a
     * HashMap key leaves it filed under its old hash, and lookups can then miss it.
     */
    @Override
    public int hashCode() {
        return memberId == null ? 0 : memberId.hashCode();
    }

}
