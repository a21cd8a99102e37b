/*
 * Holds a list of circle-helper messages from a server reply. The field is null until filled.
 */
package com.cytalin.instantmessage.ui.quan.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.quan.entity.ResultList;

import java.util.List;

public class QuanResponse extends BaseResponse {
    private List<ResultList> resultList;

    public List<ResultList> getResultList() {
        return resultList;
    }
}
