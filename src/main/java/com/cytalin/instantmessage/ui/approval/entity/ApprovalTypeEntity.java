/*
 * Describes one approval template type offered for selection. It holds the template and workflow
 * model ids, the deployment id, the application code, the category code and icon, and the model
 * type with its display name. It also records whether copying others is allowed, with that flag's
 * display name. The class extends BaseEntity and stores every value as a String behind plain
 * getters and setters.
 */
package com.cytalin.instantmessage.ui.approval.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * Coded values that have a display form carry it in a separate field: ccAllowed with
 * ccAllowedName, and modelType with modelTypeName. Views can therefore show the name without
 * interpreting the code.
 */
public class ApprovalTypeEntity extends BaseEntity {
    /**审批模版模型ID */
    private String modelId;
    /**应用名称*/
    private String applicationCode;
    /**模板名称*/
    private String modelName;
    /**工作流程定义id*/
    private String actModelId;
    /**工作流模板部署id*/
    private String actDefId;
    /**模型类别*/
    private String modelType;
    private String boardId;
    /**类别图标*/
    private String categoryIcon;
    /**模型类别*/
    private String categoryCode;
    /**是否可抄送*/
    private String ccAllowed;
    /**是否可抄送名称*/
    private String ccAllowedName;
    /**模型类型名称*/
    private String modelTypeName;



    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getActModelId() {
        return actModelId;
    }

    public void setActModelId(String actModelId) {
        this.actModelId = actModelId;
    }

    public String getActDefId() {
        return actDefId;
    }

    public void setActDefId(String actDefId) {
        this.actDefId = actDefId;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getCcAllowed() {
        return ccAllowed;
    }

    public void setCcAllowed(String ccAllowed) {
        this.ccAllowed = ccAllowed;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    /**
     * boardId has no field comment and is carried as an uninterpreted string, exposed only through
     * this getter and its setter.
     */
    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCcAllowedName() {
        return ccAllowedName;
    }

    public void setCcAllowedName(String ccAllowedName) {
        this.ccAllowedName = ccAllowedName;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }


}
