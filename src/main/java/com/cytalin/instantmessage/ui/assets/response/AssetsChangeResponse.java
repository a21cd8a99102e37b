/*
 * Groups an asset's change history into a list of repair records, a list of return records and a
 * single scrap record. Each is stored and returned by reference through its own getter and setter.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetRepairList;
import com.cytalin.instantmessage.ui.assets.entity.AssetReturnList;
import com.cytalin.instantmessage.ui.assets.entity.AssetScrapInfo;

import java.util.List;

public class AssetsChangeResponse extends BaseResponse {

    private List<AssetRepairList> assetRepairList;

    /**
     * Unlike the two neighbouring fields, this is one object rather than a list, so a reader
     * should test it for null rather than for an empty collection.
     */
    private AssetScrapInfo assetScrapInfo;

    private List<AssetReturnList> assetReturnList;

    public List<AssetRepairList> getAssetRepairList() {
        return assetRepairList;
    }

    public void setAssetRepairList(List<AssetRepairList> assetRepairList) {
        this.assetRepairList = assetRepairList;
    }

    public AssetScrapInfo getAssetScrapInfo() {
        return assetScrapInfo;
    }

    public void setAssetScrapInfo(AssetScrapInfo assetScrapInfo) {
        this.assetScrapInfo = assetScrapInfo;
    }

    public List<AssetReturnList> getAssetReturnList() {
        return assetReturnList;
    }

    public void setAssetReturnList(List<AssetReturnList> assetReturnList) {
        this.assetReturnList = assetReturnList;
    }
}
