/*
 * One approval process row as parsed data. It holds the task and model it belongs to, when it
 * started, who started it and who approves it (each as an id or a display name), its approval and
 * task statuses, its category code and its business id. Every field is a read-only string, so
 * times and statuses are kept as text, not parsed.
 */
package com.cytalin.instantmessage.ui.approval.entity;

/**
 * One row of the approval lists.
 */
public class ProcInsList {
    private String taskId;
    private String taskName;
    private String modelName;
    private String modelType;
    private String startTime;
    private String initiatorIdName;
    private String approvalId;
    private String approvalIdName;
    private String approvalStatus;
    private String taskStatus;
    private String categoryCode;
    private String businessId;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelType() {
        return modelType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getInitiatorIdName() {
        return initiatorIdName;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public String getApprovalIdName() {
        return approvalIdName;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
