/*
 * Holds one card's data: identifiers, names, times and counts arrive as Strings, and related
 * members, labels and photos arrive as lists. The showLine flags, emptyViewHeight, touchX, touchY
 * and selected are primitives with set starting values. Every member is a plain getter or setter
 * with no checks, conversion or copying. A value read back is therefore exactly the value or
 * reference last set, or the field's default when it was never set.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

public class Card extends BaseEntity {
    /**
     * The int id sits beside the String cardId and keyId; the three are independent fields, and
     * setting one never updates another.
     */
    private int id;
    /**
     * 是否是展开后的显示（从上个部门的最后一张卡片，到下个部门第一张卡片）
     */
    private boolean showLine = false;
    /**
     * 是否是展开后的显示（上个部门的最后一张卡片）
     */
    private boolean showLineUp = false;
    /**
     * 是否是展开后的显示（下个部门第一张卡片）
     */
    private boolean showLineDown = false;
    /**
     * emptyViewHeight starts at -1 rather than Java's default 0, so getEmptyViewHeight reports -1
     * for a card whose setter was never called, and 0 only when 0 was stored.
     */
    private int emptyViewHeight = -1;
    /**
     * setbg and myzidingyi are stored and returned unchanged; nothing in this class reads or
     * interprets them.
     */
    private String setbg;
    private String myzidingyi;
    /**
     * touchX and touchY default to 0, so an untouched card reports (0, 0), which the getters
     * cannot tell apart from a stored 0.
     */
    private int touchX;
    private int touchY;
    /**
     * cardStatus and subscribe are free text; no set of allowed values is checked here.
     */
    private String cardStatus;
    private String subscribe;
    /**
     * 附件数量
     */
    private String photoCount;
    /**
     * Like photoCount and the other count fields, evaluateCount is a String, not a number: callers
     * parse it themselves, and it is null, not "0", when never set.
     */
    private String evaluateCount;

    /**
     * 附件
     */
    private List<CardPhoto> photoList;

    /**
     * Coordinates pass straight through; negative or out-of-view values are stored as given.
     */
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
    public String getSetbg() {
        return setbg;
    }
    public void setSetbg(String setbg) {
        this.setbg = setbg;
    }
    public String getMyzidingyi() {
        return myzidingyi;
    }
    public void setMyzidingyi(String myzidingyi) {
        this.myzidingyi = myzidingyi;
    }
    /**
     * These accessors come before the boardName field's declaration; Java resolves fields
     * regardless of their order in the class body.
     */
    public String getBoardName() {
        return boardName;
    }
    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }
    private String boardName;

    private String reportCount;
    private String cardId;

    /**是否被选中*/
    private boolean selected = false;

    /**
     * selected starts false, so isSelected returns false for a new card until setSelected(true) is
     * called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private String createName;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    /**
     * The stored count is returned as is and never compared with photoList, so this count and the
     * list's size can disagree.
     */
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
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * card's list; it returns null until setPhotoList is called.
     */
    public List<CardPhoto> getPhotoList() {
        return photoList;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show through
     * this card.
     */
    public void setPhotoList(List<CardPhoto> photoList) {
        this.photoList = photoList;
    }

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

    /**
     * The three showLine flags are independent: setting showLine leaves showLineUp and
     * showLineDown as they were, so each one has to be set on its own.
     */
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

    /**
     * 成员
     */
    private List<Member> memberList;
    /**
     * 标签
     */
    private List<CardLabel> labelList;

    /**
     * memberList and labelList behave like photoList, with the stored reference returned and null
     * until set; contains and remove on memberList match by memberId because Member overrides
     * equals.
     */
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

    /**
     * createTime and the other time fields (planBegin, planEnd, actualBegin, actualEnd, expire,
     * updateTime) are Strings, and no date format is parsed or checked here.
     */
    private String createTime;
    /**
     * 实际完成
     */
    private String actualEnd;
    /**
     * 封面
     */
    private String coverPath;
    /**
     * 步骤
     */
    private String programCount;
    /**
     * 计划开始
     */
    private String planBegin;
    private String planEnd;
    /**
     * 盘点
     */
    private String inventoryCount;
    /**
     * 卡片名称
     */
    private String cardName;
    /**
     * 收藏
     */
    private String agreeCount;
    /**
     * 删除标记
     */
    private String deleteFlag;
    /**
     * 创建人id
     */
    private String createId;
    /**
     * 实际开始时间
     */
    private String actualBegin;
    /**
     * 过期时间
     */
    private String expire;
    /**
     * 看板id
     */
    private String boardId;
    /**
     * 标签
     */
    private String labelCount;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 更新人
     */
    private String updateId;
    /**
     * 评论
     */
    private String commentCount;
    /**
     * 文件
     */
    private String fileCount;
    /**
     * 封面名字
     */
    private String coverName;
    /**
     * 实际用时
     */
    private String actualUsed;
    /**
     * listId and boardId are stored separately; nothing here checks that the list belongs to the
     * board.
     */
    private String listId;
    /**
     * 计划用时
     */
    private String planUsed;
    /**
     * 卡片描述
     */
    private String cardDesc;
    /**
     * 是否归档(1:归档，0:不归档)
     */
    private String archivesFlag;
    private String keyId;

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

    public String getPlanEnd() {
        return planEnd;
    }

    public void setPlanEnd(String planEnd) {
        this.planEnd = planEnd;
    }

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
     * getArchive and setArchive read and write archivesFlag under a different name, and no
     * accessor uses the field's own name; any text is stored, not just "1" or "0", and null passes
     * through as well.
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
