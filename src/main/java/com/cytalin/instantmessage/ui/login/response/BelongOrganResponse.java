/*
 * Response type that adds one list of BelongOrganEntity items to whatever BaseResponse carries.
 * The list is stored and returned as given, and stays null until it is set.
 */
package com.cytalin.instantmessage.ui.login.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.login.entity.BelongOrganEntity;

import java.util.List;

public class BelongOrganResponse extends BaseResponse {
    private List<BelongOrganEntity> resultList;

    public List<BelongOrganEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<BelongOrganEntity> resultList) {
        this.resultList = resultList;
    }
}
