/*
 * Carries a list of BoardTypeEntity items in a BaseResponse subtype, read and written through one
 * getter and setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardTypeEntity;

import java.util.List;

public class BoardTypeResponse extends BaseResponse {
    /**
     * Null until setResultList is called.
     */
    private List<BoardTypeEntity> resultList;

    public List<BoardTypeEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<BoardTypeEntity> resultList) {
        this.resultList = resultList;
    }
}
