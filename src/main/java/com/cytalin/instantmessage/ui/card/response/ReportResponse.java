/*
 * Response type that adds a list of ReportForm entries, named resultList, to BaseResponse; the
 * getter returns the stored reference, or null if never set.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.ReportForm;

import java.util.List;

public class ReportResponse extends BaseResponse {
    private List<ReportForm> resultList;

    public List<ReportForm> getResultList() {
        return resultList;
    }

    public void setResultList(List<ReportForm> resultList) {
        this.resultList = resultList;
    }
}
