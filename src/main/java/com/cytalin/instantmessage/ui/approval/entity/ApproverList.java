/*
 * One entry in a task's approver list: the user id, display name, photo URL, and a status code
 * with its readable name. SPpeopleAdapter renders the name, photo and status name from it.
 */
package com.cytalin.instantmessage.ui.approval.entity;

public class ApproverList {
    private String approvalId;
    private String approvalIdName;
    private String approvalIdPhoto;
    /**
     * status holds the raw code, and statusName holds the text that the approver list shows.
     */
    private String status;
    private String statusName;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getApprovalIdName() {
        return approvalIdName;
    }

    public void setApprovalIdName(String approvalIdName) {
        this.approvalIdName = approvalIdName;
    }

    public String getApprovalIdPhoto() {
        return approvalIdPhoto;
    }

    public void setApprovalIdPhoto(String approvalIdPhoto) {
        this.approvalIdPhoto = approvalIdPhoto;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
