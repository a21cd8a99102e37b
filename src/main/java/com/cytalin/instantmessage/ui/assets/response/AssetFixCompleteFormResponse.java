/*
 * Holds the reply for a fix-complete form: the task type code and its display name, the asset IDs
 * as one String, a list of FixCompleteAssetEntity records, and the AssetFormEntity items.
 * AssetFormEntity is the same type the form views in this package build their fields from. The
 * class extends BaseResponse and only stores values. No setter checks or converts its argument, so
 * a null list stays null.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormEntity;
import com.cytalin.instantmessage.ui.assets.entity.FixCompleteAssetEntity;

import java.util.List;

public class AssetFixCompleteFormResponse extends BaseResponse{

    private String taskType;
    private String taskTypeName;
    private String assetIds;

    /**
     * assetList and items are separate lists; nothing here ties an entry in one to an entry in the
     * other.
     */
    private List<FixCompleteAssetEntity> assetList;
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

    public List<FixCompleteAssetEntity> getAssetList() {
        return assetList;
    }

    public void setAssetList(List<FixCompleteAssetEntity> assetList) {
        this.assetList = assetList;
    }

    public List<AssetFormEntity> getItems() {
        return items;
    }

    public void setItems(List<AssetFormEntity> items) {
        this.items = items;
    }
}
