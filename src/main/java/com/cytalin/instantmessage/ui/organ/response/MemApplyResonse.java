/*
 * Response model extending BaseResponse with a resultList of MemApply entries, stored and returned
 * by its getter and setter without checks.
 */
package com.cytalin.instantmessage.ui.organ.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.organ.bean.MemApply;

import java.util.List;

public class MemApplyResonse extends BaseResponse {
    private List<MemApply> resultList;

    public List<MemApply> getResultList() {
        return resultList;
    }

    public void setResultList(List<MemApply> resultList) {
        this.resultList = resultList;
    }
}
