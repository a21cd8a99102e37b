/*
 * Carries a list of ArchivedList entries on top of what BaseResponse holds, through one plain
 * getter and setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.ArchivedList;

import java.util.List;

public class ArchivedListResponse extends BaseResponse {
    /**
     * Null until setResultList is called.
     */
    private List<ArchivedList> resultList;

    public List<ArchivedList> getResultList() {
        return resultList;
    }

    public void setResultList(List<ArchivedList> resultList) {
        this.resultList = resultList;
    }
}
