/*
 * Response type that adds a list of LabelHistory entries, named resultList, to BaseResponse; the
 * getter returns the stored reference, or null if never set.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.LabelHistory;

import java.util.List;

public class LabelHistoryResponse extends BaseResponse {
    
    private List<LabelHistory> resultList;

    public List<LabelHistory> getResultList() {
        return resultList;
    }

    public void setResultList(List<LabelHistory> resultList) {
        this.resultList = resultList;
    }
}
