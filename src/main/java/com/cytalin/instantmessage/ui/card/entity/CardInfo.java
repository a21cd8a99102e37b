/*
 * Holds the full detail of one card. It carries many of the same String identifiers, times and
 * counts as Card, under the same names. It also carries lists of related activity, comments,
 * members, labels, photos, files, inventory and approvals, plus the doleList, commentBgList and
 * commentPjList entries. Almost every member is a pass-through getter or setter that stores and
 * returns values and list references unchanged. The one derived value is editable, which
 * isEditable recomputes from archivesFlag on each call; because there is no setter for editable,
 * it follows the latest setArchive.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

public class CardInfo extends BaseEntity {

    /**
     * Each List field's getter returns the stored reference, not a copy, and yields null until its
     * setter is called; nothing here fills in empty lists.
     */
    private List<ActivityEntity> activityList;
    /**
     * Time values such as actualBegin, actualEnd and actualUsed are Strings, with no format parsed
     * or checked.
     */
    private String actualBegin;
    private String actualEnd;
    private String actualUsed;
    private String agreeCount;
    /**
     * boardBelong is kept beside boardId and boardName; nothing here relates the three.
     */
    private String boardBelong;
    private String boardId;
    private String cardDesc;

    /**
     * isHide is a String, not a boolean, so getIsHide yields whatever text was set, or null, and
     * callers compare that text themselves.
     */
    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    /**
     * 是否隐藏
     */
    private String isHide;

    public String getBoardBelong() {
        return boardBelong;
    }

    public void setBoardBelong(String boardBelong) {
        this.boardBelong = boardBelong;
    }

    /**
     * isFollow is likewise text, and null until set.
     */
    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    private String isFollow;
    private String cardId;
    private String cardName;
    private String commentCount;
    private String coverName;
    private String coverPath;
    private String createId;
    /**
     * createPhoto, createId and createName are stored independently; setting one never fills in
     * the others.
     */
    private String createPhoto;
    private String createName;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    private String createTime;
    private String deleteFlag;
    /**
     * evaluateCount and the other count fields are Strings, and none is checked against a list
     * size; for example, commentCount can differ from commentList's size.
     */
    private String evaluateCount;
    private String expire;
    private String fileCount;
    private String inventoryCount;
    private String labelCount;
    private String listId;
    private String listName;
    private String photoCount;
    private String planBegin;
    private String planEnd;
    private String planUsed;
    private String programCount;
    private String reportCount;
    private String updateId;
    private String updateTime;
    /**
     * cardTypeName and cardType are separate fields; setting cardType leaves cardTypeName
     * unchanged.
     */
    private String cardTypeName;

    private String cardType;

    /**
     * archivesFlag is read and written through getArchive and setArchive further down, and
     * isEditable reads it too.
     */
    private String archivesFlag;
    private String keyId;
    /**
     * commentBgList, commentPjList and commentList hold different element types (ReportEntity,
     * CommentEvaluate, Comment) and are each set on their own.
     */
    private List<ReportEntity> commentBgList;
    private List<CommentEvaluate> commentPjList;
    /**
     * doleList holds CardDoleMember entries while memberList holds Member entries; the two lists
     * are independent.
     */
    private List<CardDoleMember> doleList;
    private List<CardFile> fileList;
    private List<Comment> commentList;
    /**
     * contains and remove on memberList match by memberId, through Member's equals.
     */
    private List<Member> memberList;
    private List<CardLabel> labelList;
    private List<CardPhoto> photoList;
    private List<CardInventory> inventoryList;
    private List<Approval> approvalList;
    private String boardName;

    public List<Approval> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(List<Approval> approvalList) {
        this.approvalList = approvalList;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getCreatePhoto() {
        return createPhoto;
    }

    public void setCreatePhoto(String createPhoto) {
        this.createPhoto = createPhoto;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(String evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    //可编辑
    private boolean editable;

    /**
     * Overwrites editable on every call. An archivesFlag of "1" gives false, while "0", null or
     * any other text gives true, because "1".equals(...) is false for those and never throws on
     * null. For example, after setArchive("1") this returns false, and after a later
     * setArchive("0") the next call returns true.
     */
    public boolean isEditable() {
        if ("1".equals(archivesFlag)) {
            //归档的
            editable = false;
        } else {
            //没归档
            editable = true;
        }
        // Returns the value just computed; between calls the editable field can be stale if
        // setArchive has run since.
        return editable;
    }


    /**
     * 卡片状态
     */
    private String cardStatus;

    /**
     * 是否订阅
     */
    private String subscribe;


    /**
     * 卡片类型名称
     */
    public String getCardTypeName() {
        return cardTypeName;
    }


    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public List<ReportEntity> getCommentBgList() {
        return commentBgList;
    }


    public void setCommentBgList(List<ReportEntity> commentBgList) {
        this.commentBgList = commentBgList;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }


    public List<CardDoleMember> getDoleList() {
        return doleList;
    }

    public void setDoleList(List<CardDoleMember> doleList) {
        this.doleList = doleList;
    }


    public List<CommentEvaluate> getCommentPjList() {
        return commentPjList;
    }

    public void setCommentPjList(List<CommentEvaluate> commentPjList) {
        this.commentPjList = commentPjList;
    }


    public List<ActivityEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityEntity> activityList) {
        this.activityList = activityList;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }


    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public List<Member> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<Member> memberList) {
        this.memberList = memberList;
    }

    public List<CardLabel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<CardLabel> labelList) {
        this.labelList = labelList;
    }

    public List<CardPhoto> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<CardPhoto> photoList) {
        this.photoList = photoList;
    }

    public List<CardFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<CardFile> fileList) {
        this.fileList = fileList;
    }

    public List<CardInventory> getInventoryList() {
        return inventoryList;
    }

    public void setInventoryList(List<CardInventory> inventoryList) {
        this.inventoryList = inventoryList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActualEnd() {
        return actualEnd;
    }

    public void setActualEnd(String actualEnd) {
        this.actualEnd = actualEnd;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getProgramCount() {
        return programCount;
    }

    public void setProgramCount(String programCount) {
        this.programCount = programCount;
    }

    public String getPlanBegin() {
        return planBegin;
    }

    public void setPlanBegin(String planBegin) {
        this.planBegin = planBegin;
    }

    public String getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(String inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public String getPlanEnd() {
        return planEnd;
    }

    public void setPlanEnd(String planEnd) {
        this.planEnd = planEnd;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(String agreeCount) {
        this.agreeCount = agreeCount;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getActualBegin() {
        return actualBegin;
    }

    public void setActualBegin(String actualBegin) {
        this.actualBegin = actualBegin;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(String labelCount) {
        this.labelCount = labelCount;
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

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getFileCount() {
        return fileCount;
    }

    public void setFileCount(String fileCount) {
        this.fileCount = fileCount;
    }

    public String getCoverName() {
        return coverName;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public String getActualUsed() {
        return actualUsed;
    }

    public void setActualUsed(String actualUsed) {
        this.actualUsed = actualUsed;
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

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    /**
     * Same archivesFlag mapping as in Card: the accessor is named archive and stores any text,
     * including null.
     */
    public String getArchive() {
        return archivesFlag;
    }

    public void setArchive(String archive) {
        this.archivesFlag = archive;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * subscribe and cardStatus are declared mid-class, and their accessors sit here at the end.
     */
    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }


    /**
     * 卡片状态
     */

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }


}
