/*
 * Holds one member's record within a board, as carried inside BoardinfoResponse. Every field is
 * kept as a String exactly as received, including flags, ids and the join time. Plain getters and
 * setters expose each field; the settings screen reads only getAssistantFlag() and getTopFlag()
 * and treats the value "1" as on.
 */
package com.cytalin.instantmessage.ui.assistant.entity;

public class BoarduserInfo {
    /**
     * Flags are held as the strings "0" or "1" rather than booleans, so readers compare text
     * instead of testing a boolean.
     */
    private String assistantFlag;//"1"
    private String boardId;
    private String cardJoinFlag;//"0"
    private String collectFlag;//"1"
    private String deleteFlag;//"0"
    /**
     * Kept as a digit string and never parsed here, so any date formatting is up to the reader.
     */
    private String joinTime;//"20150814151759"
    private String keyId;//001
    private String loginName;
    private String memberId;//"001",
    private String memberType;//"1",
    private String mobile;
    private String photoPath;
    private String realName;
    private String sex;

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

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

    /**
     * Returns the string the settings screen compares with "1" to show the top switch as on.
     */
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

    /**
     * Though declared last, this is an ordinary instance field like the others; its place in the
     * class does not change how the accessors above reach it.
     */
    private String topFlag;//"0"
}
