/*
 * Holds the list of BoardAnn records from a server reply, next to the fields BaseResponse carries;
 * resultList stays null until it is set.
 */
package com.cytalin.instantmessage.ui.announcement.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.announcement.entity.BoardAnn;

import java.util.List;

public class BoardAnnResponse extends BaseResponse {
    private List<BoardAnn> resultList;

    public List<BoardAnn> getResultList() {
        return resultList;
    }

    public void setResultList(List<BoardAnn> resultList) {
        this.resultList = resultList;
    }
}
