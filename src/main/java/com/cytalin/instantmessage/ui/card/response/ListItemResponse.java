/*
 * Response type that adds a list of ListItemEntity entries, named resultList, to BaseResponse; the
 * getter returns the stored reference, or null if never set.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;

import java.util.List;

public class ListItemResponse extends BaseResponse {
    private List<ListItemEntity> resultList;

    public List<ListItemEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<ListItemEntity> resultList) {
        this.resultList = resultList;
    }
}
