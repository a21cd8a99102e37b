/*
 * Holds a list of OrganApply rows and a separate sumCount from a server reply. The two are not
 * tied together here.
 */
package com.cytalin.instantmessage.ui.organ.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.organ.bean.OrganApply;

import java.util.List;

public class OrganApplyResponse extends BaseResponse {
    private List<OrganApply> resultList;
    private int sumCount;

    public List<OrganApply> getResultList() {
        return resultList;
    }

    public int getSumCount() {
        return sumCount;
    }
}
