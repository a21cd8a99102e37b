/*
 * Response model extending BaseResponse with a resultList of OrganInfo entries, stored and
 * returned by its getter and setter without checks.
 */
package com.cytalin.instantmessage.ui.organ.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.organ.bean.OrganInfo;

import java.util.List;

public class OrganInfoResponse extends BaseResponse {
    private List<OrganInfo> resultList;

    public List<OrganInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<OrganInfo> resultList) {
        this.resultList = resultList;
    }
}
