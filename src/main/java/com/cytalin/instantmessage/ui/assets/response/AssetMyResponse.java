/*
 * Wraps a list of AssetMyEntity records on top of BaseResponse, with a pageSize String declared
 * beside it. The list is stored and returned by reference.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetMyEntity;

import java.util.List;

public class AssetMyResponse extends BaseResponse {
    private List<AssetMyEntity> assetList;
    private String pageSize;

    public List<AssetMyEntity> getAssetList() {
        return assetList;
    }

    public void setAssetList(List<AssetMyEntity> assetList) {
        this.assetList = assetList;
    }
}
