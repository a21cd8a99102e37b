/*
 * Records one step of an approval's comment history. It holds the task id and name, the step
 * number, the approver's id, name and photo, the result and message they left, and the step's
 * start and end times. Every field is a String with a plain getter and setter.
 */
package com.cytalin.instantmessage.ui.approval.entity;

public class CommentHis {
    private String taskId;
    private String  startTime;
    private String message;
    /**
     * stepNum is text, so ordering steps needs a numeric parse first: compared as strings, "10"
     * sorts before "2".
     */
    private String stepNum;
    private String approveResult;
    private String approvePhoto;
    private String approveId;
    /**
     * Start and end times are strings too, so any duration or ordering between them needs them
     * parsed first.
     */
    private String endTime;
    private String approveName;
    private String taskName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStepNum() {
        return stepNum;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    public String getApproveResult() {
        return approveResult;
    }

    public void setApproveResult(String approveResult) {
        this.approveResult = approveResult;
    }

    public String getApprovePhoto() {
        return approvePhoto;
    }

    public void setApprovePhoto(String approvePhoto) {
        this.approvePhoto = approvePhoto;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getApproveName() {
        return approveName;
    }

    public void setApproveName(String approveName) {
        this.approveName = approveName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
