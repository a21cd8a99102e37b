/*
 * Holds one card of the compass work list as a plain bean with no logic beyond a getter and setter
 * for each private field. Identifiers, names, timestamps and every count are kept as Strings
 * exactly as set, so any parsing or formatting is left to the code that reads them. Label, member
 * and photo lists are stored and returned by reference. Alongside this data it carries int and
 * boolean fields (touch coordinates, selection, three line flags and an empty-view height) that
 * start from their initialisers and change only through their setters.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;
import com.cytalin.instantmessage.ui.card.entity.CardLabel;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessage.ui.card.entity.Member;

import java.util.List;

/**
 * 罗盘我的工作实体类
 */
public class CompassMyWorkEntity extends BaseEntity {

    /**
     * Reached only through getArchive and setArchive, whose names differ from this field's name,
     * so search for both when tracing its use.
     */
    private String archivesFlag;

    /**
     * cardId, boardId, listId and keyId are independent Strings that stay null until set. Nothing
     * here ties them to each other or to the int id.
     */
    private String cardId;

    private String boardId;
    private String listId;

    private String keyId;


    private String cardName;

    /**
     * The only numeric identifier. It defaults to 0 when never set, whereas the String identifiers
     * default to null.
     */
    private int id;

    private String deleteFlag;

    /**
     * createTime, updateTime and the plan and actual begin, end and used values are all Strings
     * with no format enforced here. A value reads back exactly as it was set, including null.
     */
    private String createTime;

    private String createId;

    private String createName;

    private String updateTime;

    private String updateId;

    private String expire;

    private String cardDesc;

    private String planEnd;

    private String planBegin;

    private String planUsed;

    /**
     * agreeCount, commentCount, evaluateCount and the other counts are Strings that stay null
     * until set. A reader must handle null and non-numeric text before doing arithmetic, because
     * this class never converts them.
     */
    private String agreeCount;

    private String actualEnd;

    private String actualBegin;

    private String actualUsed;

    private String commentCount;

    private String evaluateCount;

    private String subscribe;

    /**
     * labelList, memberList and photoList are held by reference. Each setter stores the given list
     * and each getter returns that same list, so changes made through either side are shared, and
     * each list is null until set.
     */
    private List<CardLabel> labelList;

    private List<Member> memberList;

    /**
     * Plain ints defaulting to 0. No method here derives or updates them apart from their own
     * setters.
     */
    private int touchX;
    private int touchY;

    public int getTouchX() {
        return touchX;
    }

    public void setTouchX(int touchX) {
        this.touchX = touchX;
    }

    public int getTouchY() {
        return touchY;
    }

    public void setTouchY(int touchY) {
        this.touchY = touchY;
    }

    private String cardStatus;

    private String boardName;

    /**
     * All three line flags start false. Each has its own setter, and setting one never changes
     * another.
     */
    private boolean showLine = false;
    private boolean showLineUp = false;
    private boolean showLineDown = false;
    /**
     * Starts at -1 rather than 0, so an unset value stays distinct from a real zero height. A
     * reader should test for -1 before treating it as a size.
     */
    private int emptyViewHeight = -1;

    public int getEmptyViewHeight() {
        return emptyViewHeight;
    }

    public void setEmptyViewHeight(int emptyViewHeight) {
        this.emptyViewHeight = emptyViewHeight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * setbg and myzidingyi are free-form Strings with no checks. They read back exactly as set.
     */
    private String setbg;

    public String getSetbg() {
        return setbg;
    }

    public void setSetbg(String setbg) {
        this.setbg = setbg;
    }

    private String myzidingyi;

    public String getMyzidingyi() {
        return myzidingyi;
    }

    public void setMyzidingyi(String myzidingyi) {
        this.myzidingyi = myzidingyi;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    /**
     * Starts false and changes only through setSelected. Nothing in this class clears it when
     * other fields change.
     */
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    private String reportCount;

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    private String photoCount;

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

    /**
     * Returns the stored list itself, not a copy; the photoList field is declared just below these
     * accessors.
     */
    public List<CardPhoto> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<CardPhoto> photoList) {
        this.photoList = photoList;
    }

    private List<CardPhoto> photoList;

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isShowLineUp() {
        return showLineUp;
    }

    public void setShowLineUp(boolean showLineUp) {
        this.showLineUp = showLineUp;
    }

    public boolean isShowLineDown() {
        return showLineDown;
    }

    public void setShowLineDown(boolean showLineDown) {
        this.showLineDown = showLineDown;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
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

    /**
     * coverPath and coverName are stored separately, so setting one leaves the other unchanged and
     * both must be updated together when the cover changes.
     */
    private String coverPath;

    private String coverName;


    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    private String programCount;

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

    public String getPlanEnd() {
        return planEnd;
    }

    public void setPlanEnd(String planEnd) {
        this.planEnd = planEnd;
    }

    private String inventoryCount;

    public String getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(String inventoryCount) {
        this.inventoryCount = inventoryCount;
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

    private String labelCount;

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

    private String fileCount;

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
     * Reads the archivesFlag field, and setArchive writes it; no accessor here uses the field's
     * own name.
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

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
