/*
 * Wraps a list of BoardApply entries in a BaseResponse subtype, read and written through one
 * getter and setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardApply;

import java.util.List;

public class BoardApplyResponse extends BaseResponse {
    /**
     * Starts null, and setting it makes no copy or null check.
     */
    private List<BoardApply> resultList;

    public List<BoardApply> getResultList() {
        return resultList;
    }

    public void setResultList(List<BoardApply> resultList) {
        this.resultList = resultList;
    }
}
