/*
 * Holds one step of an approval history. It records the task id and name, the step number, the
 * approver's id, name and photo, the result, the comment, and the start and end times. Every value
 * is a plain string with a getter and setter, and nothing is validated or converted.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

/**
 * 审批流程实体类
 */

public class CommentHis {

    private String taskId;//    流程任务id     任务id
    private String startTime;//任务开始时间
    private String message;//  审批处理意见
    /**
     * Kept as text. Sorting steps by this field as a string puts "10" before "2", so convert it to
     * a number before ordering.
     */
    private String stepNum;//    环节步骤号   步骤号
    /**
     * approveResult    审批结果  审批结果  如通过 不通过
     */
    private String approveResult;
    /**
     * approvePhoto, approveId, endTime and approveName start as null and are never derived from
     * other fields. Each one is set only through its own setter.
     */
    private String approvePhoto;
    private String approveId;
    private String endTime;
    private String approveName;
    private String taskName;// 流程任务名称     任务名称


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
