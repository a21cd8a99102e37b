/*
 * Carries one missed-punch (补卡) request and its approval state. It links to a check-in record
 * through cardId, holds the applicant's name, photo and reason, the requested punch time and type,
 * and the approval task with its approver. Every field is a string exposed through a plain getter
 * and setter, with no checks or conversions, so callers must keep codes and their display names
 * consistent themselves.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 考勤补卡相关实体类
 */
public class BukaEntity extends BaseEntity {

    /**
     * keyId is separate from cardId. Setting one never changes the other.
     */
    private String keyId;

    private String cardId;// 打卡记录ID

    private String supplementTypeName;// 补卡类型名称:
    /**
     * The numeric codes are stored as strings. supplementTypeName carries the text label on its
     * own, and nothing ties the two together.
     */
    private String supplementType;// 补卡类型:1正常打卡， 2迟到，3早退，4迟到、早退

    /**
     * createTime and supplementTime are kept as raw strings. No format is enforced or parsed here.
     */
    private String createTime;// 申请补卡日期
    private String reason;// 事由
    private String createName;// 申请人姓名
    /**
     * applyStatus and applyStatusName are set independently. Updating one does not update the
     * other.
     */
    private String applyStatus;// 审批状态:4同意 5拒绝
    private String photoPath;// 申请人 头像路径

    // POST参数
    private String taskId;// 审批任务id
    /**
     * approverMemberId and approverMemberName belong to the approval step, while createUser and
     * createName belong to the applicant.
     */
    private String approverMemberId;// 审批环节审批人id
    private String approverMemberName;// 审批环节审批人姓名
    private String createUser;// 申请人id
    private String supplementTime;// 补卡打卡时间
    private String applyStatusName;// 审批状态名称:同意，拒绝，待审批（等审批）
    private String memberName;// 审批环节审批人姓名
    /**
     * A separate field from photoPath. Each getter returns only its own field.
     */
    private String createPhoto;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getSupplementTypeName() {
        return supplementTypeName;
    }

    public void setSupplementTypeName(String supplementTypeName) {
        this.supplementTypeName = supplementTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getApproverMemberId() {
        return approverMemberId;
    }

    public void setApproverMemberId(String approverMemberId) {
        this.approverMemberId = approverMemberId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getSupplementTime() {
        return supplementTime;
    }

    public void setSupplementTime(String supplementTime) {
        this.supplementTime = supplementTime;
    }

    public String getApproverMemberName() {
        return approverMemberName;
    }

    public void setApproverMemberName(String approverMemberName) {
        this.approverMemberName = approverMemberName;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getSupplementType() {
        return supplementType;
    }

    public void setSupplementType(String supplementType) {
        this.supplementType = supplementType;
    }

    public String getCreatePhoto() {
        return createPhoto;
    }

    public void setCreatePhoto(String createPhoto) {
        this.createPhoto = createPhoto;
    }
}
