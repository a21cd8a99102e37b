/*
 * Extends BaseResponse with one list of AssetDetailTaskList rows; the getter hands back the list
 * itself, not a copy.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetDetailTaskList;
import java.util.List;

/**
 * The assets of a stocktake task.
 */
public class AssetsStatisticsListResponse extends BaseResponse {
    private List<AssetDetailTaskList> items;

    public List<AssetDetailTaskList> getItems() {
        return items;
    }
}
