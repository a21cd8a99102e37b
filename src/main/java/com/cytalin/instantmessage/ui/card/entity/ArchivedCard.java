package com.cytalin.instantmessage.ui.card.entity;

/**
 * 归档卡片
 * */
public class ArchivedCard {

    /**
     * Times are kept as strings with no format enforced here. Callers must parse them and handle
     * null.
     */
    private String createTime;
    private String actualEnd;
    private String coverPath;
    /**
     * Counts are strings too. Integer.parseInt throws on null or on a non-numeric value, so
     * callers need to guard before doing arithmetic.
     */
    private String programCount;
    private String planBegin;

    private String inventoryCount;
    private String planEnd;
    private String cardName;
    private String agreeCount;
    /**
     * deleteFlag is stored raw and is not turned into a boolean here.
     */
    private String deleteFlag;
    private String createId;
    private String actualBegin;

    private String expire;

    /**
     * boardId and listId together give the card's place. Neither is checked against the other.
     */
    private String boardId;

    private String labelCount;
    // 更新时间
    private String updateTime;
    // 更新人
    private String updateId;
    // 评论数量
    private String commentCount;
    // 文件数量
    private String fileCount;
    // 封面名称
    private String coverName;
    // 已耗费工时
    private String actualUsed;
    // 所在列表的ID
    private String listId;
    /**
     * planUsed and actualUsed are both strings. Compare them only after parsing, because as text
     * "10" sorts before "9".
     */
    private String planUsed;
    // 卡片描述
    private String cardDesc;
    /**
     * archive is kept as received and is not interpreted in this class.
     */
    private String archive;
    /**
     * keyId identifies the card. It is null until set.
     */
    private String keyId;


    /**
     * @return the actualEnd
     */
    public String getActualEnd() {
        return actualEnd;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @param actualEnd the actualEnd to set
     */
    public void setActualEnd(String actualEnd) {
        this.actualEnd = actualEnd;
    }

    /**
     * @return the coverPath
     */
    public String getCoverPath() {
        return coverPath;
    }

    /**
     * @param coverPath the coverPath to set
     */
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * @return the programCount
     */
    public String getProgramCount() {
        return programCount;
    }

    /**
     * @param programCount the programCount to set
     */
    public void setProgramCount(String programCount) {
        this.programCount = programCount;
    }

    /**
     * @return the planBegin
     */
    public String getPlanBegin() {
        return planBegin;
    }

    /**
     * @param planBegin the planBegin to set
     */
    public void setPlanBegin(String planBegin) {
        this.planBegin = planBegin;
    }

    public String getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(String inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    /**
     * @return the planEnd
     */
    public String getPlanEnd() {
        return planEnd;
    }

    /**
     * @param planEnd the planEnd to set
     */
    public void setPlanEnd(String planEnd) {
        this.planEnd = planEnd;
    }

    /**
     * @return the cardName
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * @param cardName the cardName to set
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * @return the agreeCount
     */
    public String getAgreeCount() {
        return agreeCount;
    }

    /**
     * @param agreeCount the agreeCount to set
     */
    public void setAgreeCount(String agreeCount) {
        this.agreeCount = agreeCount;
    }

    /**
     * @return the deleteFlag
     */
    public String getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * @param deleteFlag the deleteFlag to set
     */
    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * @return the createId
     */
    public String getCreateId() {
        return createId;
    }

    /**
     * @param createId the createId to set
     */
    public void setCreateId(String createId) {
        this.createId = createId;
    }

    /**
     * @return the actualBegin
     */
    public String getActualBegin() {
        return actualBegin;
    }

    /**
     * @param actualBegin the actualBegin to set
     */
    public void setActualBegin(String actualBegin) {
        this.actualBegin = actualBegin;
    }

    /**
     * @return the expire
     */
    public String getExpire() {
        return expire;
    }

    /**
     * @param expire the expire to set
     */
    public void setExpire(String expire) {
        this.expire = expire;
    }

    /**
     * @return the boardId
     */
    public String getBoardId() {
        return boardId;
    }

    /**
     * @param boardId the boardId to set
     */
    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    /**
     * @return the labelCount
     */
    public String getLabelCount() {
        return labelCount;
    }

    /**
     * @param labelCount the labelCount to set
     */
    public void setLabelCount(String labelCount) {
        this.labelCount = labelCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * @return the updateId
     */
    public String getUpdateId() {
        return updateId;
    }

    /**
     * @param updateId the updateId to set
     */
    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    /**
     * @return the commentCount
     */
    public String getCommentCount() {
        return commentCount;
    }

    /**
     * @param commentCount the commentCount to set
     */
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * @return the fileCount
     */
    public String getFileCount() {
        return fileCount;
    }

    /**
     * @param fileCount the fileCount to set
     */
    public void setFileCount(String fileCount) {
        this.fileCount = fileCount;
    }

    /**
     * @return the coverName
     */
    public String getCoverName() {
        return coverName;
    }

    /**
     * @param coverName the coverName to set
     */
    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    /**
     * @return the actualUsed
     */
    public String getActualUsed() {
        return actualUsed;
    }

    /**
     * @param actualUsed the actualUsed to set
     */
    public void setActualUsed(String actualUsed) {
        this.actualUsed = actualUsed;
    }

    /**
     * @return the listId
     */
    public String getListId() {
        return listId;
    }

    /**
     * @param listId the listId to set
     */
    public void setListId(String listId) {
        this.listId = listId;
    }

    /**
     * @return the planUsed
     */
    public String getPlanUsed() {
        return planUsed;
    }

    /**
     * @param planUsed the planUsed to set
     */
    public void setPlanUsed(String planUsed) {
        this.planUsed = planUsed;
    }

    /**
     * @return the cardDesc
     */
    public String getCardDesc() {
        return cardDesc;
    }

    /**
     * @param cardDesc the cardDesc to set
     */
    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    /**
     * @return the archive
     */
    public String getArchive() {
        return archive;
    }

    /**
     * @param archive the archive to set
     */
    public void setArchive(String archive) {
        this.archive = archive;
    }

    /**
     * @return the keyId
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * @param keyId the keyId to set
     */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

}
