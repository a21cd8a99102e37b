/*
 * Response type that adds one ListItemEntity, named listInfo, to BaseResponse; the reference is
 * stored and returned unchanged and is null until set.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;

public class CreateListResponse extends BaseResponse{

    private ListItemEntity listInfo;

    public ListItemEntity getListInfo() {
        return listInfo;
    }

    public void setListInfo(ListItemEntity listInfo) {
        this.listInfo = listInfo;
    }

}
