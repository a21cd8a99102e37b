/*
 * Response type that adds one Updatereport, named resultMap, to BaseResponse; it holds the given
 * reference and is null until set.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.Updatereport;

public class UpdateReportResponse extends BaseResponse {
    
    private Updatereport   resultMap;

    public Updatereport getResultMap() {
        return resultMap;
    }

    public void setResultMap(Updatereport resultMap) {
        this.resultMap = resultMap;
    }
}
