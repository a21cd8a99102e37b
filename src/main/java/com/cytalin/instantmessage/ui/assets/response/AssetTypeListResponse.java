/*
 * Response wrapping a dictionary list of AssetTypeList entries. It declares Serializable, so
 * serializing it through Java serialization also needs each AssetTypeList entry to be
 * serializable.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;

import java.io.Serializable;
import java.util.List;

public class AssetTypeListResponse extends BaseResponse implements Serializable {
    private List<AssetTypeList> dictList;

    public List<AssetTypeList> getDictList() {
        return dictList;
    }

    public void setDictList(List<AssetTypeList> dictList) {
        this.dictList = dictList;
    }
}
