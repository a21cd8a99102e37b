/*
 * The head of one approval task, with initiator, approver, task name, start time and statuses,
 * plus its history steps. All values are read-only and kept as the text received.
 */
package com.cytalin.instantmessage.ui.approval.entity;

import java.util.List;

/**
 * An approval task's head and history.
 */
public class TaskDetails {
    private String initiatorIdName;
    private String approvalIdName;
    private String taskName;
    private String startTime;
    private String approvalStatus;
    private String taskStatus;
    /**
     * Nothing here gives this list a default, so it is null when the parsed data holds no history.
     */
    private List<TaskHisList> taskHisList;

    public String getInitiatorIdName() {
        return initiatorIdName;
    }

    public String getApprovalIdName() {
        return approvalIdName;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public List<TaskHisList> getTaskHisList() {
        return taskHisList;
    }
}
