/*
 * Response body for the member's organisations: BaseResponse fields plus resultList, which the
 * app-list screen reads after isVaild passes to build its organisation picker.
 */
package com.cytalin.instantmessage.ui.appmarket.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.appmarket.entity.MemOrganEntity;

import java.util.List;

public class MemInOrganResponse extends BaseResponse{
    private List<MemOrganEntity> resultList;

    public List<MemOrganEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<MemOrganEntity> resultList) {
        this.resultList = resultList;
    }
}
