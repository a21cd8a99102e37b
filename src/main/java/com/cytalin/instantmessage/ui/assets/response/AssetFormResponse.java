/*
 * Carries a form description: the task type code, its name, the asset IDs as a single String, and
 * the AssetFormEntity items that the form views read labels, default values and data types from.
 * Fields are plain storage with matching accessors and no checks. It has the same fields as
 * AssetFixCompleteFormResponse, minus the asset list.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormEntity;

import java.util.List;

public class AssetFormResponse extends BaseResponse{
    private String  taskType;                //任务类别
    private String  assetIds;                //资产ID
    private String  taskTypeName;            //任务类别名称
    private List<AssetFormEntity> items;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getAssetIds() {
        return assetIds;
    }

    public void setAssetIds(String assetIds) {
        this.assetIds = assetIds;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public List<AssetFormEntity> getItems() {
        return items;
    }

    public void setItems(List<AssetFormEntity> items) {
        this.items = items;
    }
}
