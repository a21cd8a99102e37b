/*
 * Holds what is needed to start an approval of one model: its id, enabled state, copy flag, flow
 * definition id and the dynamic form fields to fill in. It exposes only plain getters and setters.
 */
package com.cytalin.instantmessage.ui.approval.entity;

import java.util.List;

/**
 * Every value, including the 1/0 enabled flag, is kept as a String, so checks against it must
 * compare strings.
 */
public class ApprovalForm {
    /**
     * 主键
     */
    private String modelId;
    /**
     * 启用状态（1：启用，0：禁用）
     */
    private String modelType;
    /**
     * 是否申请知道
     */
    private String ccAlowed;
    /**
     * 流程定义ID
     */
    private String procDefId;
    /**
     * 动态表单字段信息
     */
    private List<ApprovalField> startFormData;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public List<ApprovalField> getStartFormData() {
        return startFormData;
    }

    public void setStartFormData(List<ApprovalField> startFormData) {
        this.startFormData = startFormData;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getCcAlowed() {
        return ccAlowed;
    }

    public void setCcAlowed(String ccAlowed) {
        this.ccAlowed = ccAlowed;
    }

    public String getProcDefId() {
        return procDefId;
    }

    public void setProcDefId(String procDefId) {
        this.procDefId = procDefId;
    }
}
