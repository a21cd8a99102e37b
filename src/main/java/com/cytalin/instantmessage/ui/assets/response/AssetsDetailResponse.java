/*
 * Carries the detail of one asset plus a pageSize String, each with a plain getter and setter.
 * Despite its type name AssetList, assetInfo is a single object here, not a collection.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetList;

public class AssetsDetailResponse extends BaseResponse {
    private AssetList assetInfo;
    private String pageSize;

    public AssetList getAssetInfo() {
        return assetInfo;
    }

    public void setAssetInfo(AssetList assetInfo) {
        this.assetInfo = assetInfo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
