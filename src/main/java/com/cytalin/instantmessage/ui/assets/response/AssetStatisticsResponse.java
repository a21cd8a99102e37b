/*
 * Response holding a list of AssetTaskList entries on top of BaseResponse. It is exposed through
 * one getter and setter pair, with no copying or checks.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetTaskList;

import java.util.List;

/**
 * @Description: 资产总计列表
 */
public class AssetStatisticsResponse extends BaseResponse {

    private List<AssetTaskList> assetTaskList;

    public List<AssetTaskList> getAssetTaskList() {
        return assetTaskList;
    }

    public void setAssetTaskList(List<AssetTaskList> assetTaskList) {
        this.assetTaskList = assetTaskList;
    }
}
