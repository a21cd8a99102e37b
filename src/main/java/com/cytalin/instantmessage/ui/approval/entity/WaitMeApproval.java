/*
 * Detail of one task waiting for the current user's approval. It bundles the task id, task
 * details, approver list, copied-to list and dynamic form field values behind plain accessors.
 */
package com.cytalin.instantmessage.ui.approval.entity;

import java.util.List;

public class WaitMeApproval {
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 审批人列表
     */
    private List<ApproverList> approverList;
    /**
     * 任务详情
     */
    private TaskDetails taskDetails;
    /**
     * 动态表单数据
     */
    private List<ApprovalField> formDetails;

    private List<CCList> ccList;

    public List<ApprovalField> getFormDetails() {
        return formDetails;
    }

    public void setFormDetails(List<ApprovalField> formDetails) {
        this.formDetails = formDetails;
    }

    /**
     * ccList, like the other list fields, stays null until its setter is called.
     */
    public void setCcList(List<CCList> ccList) {
        this.ccList = ccList;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public TaskDetails getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(TaskDetails taskDetails) {
        this.taskDetails = taskDetails;
    }

    public List<CCList> getCcList() {
        return ccList;
    }

    /**
     * approverList uses the ApproverList type that SPpeopleAdapter renders. formDetails holds
     * ApprovalField entries, the same type as ApprovalForm's start form fields.
     */
    public List<ApproverList> getApproverList() {
        return approverList;
    }

    public void setApproverList(List<ApproverList> approverList) {
        this.approverList = approverList;
    }
}
