/*
 * Carries a list of SearchBoardEntity items on top of the BaseResponse members through a plain
 * getter and setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.SearchBoardEntity;

import java.util.List;

public class SearchBoardResponse extends BaseResponse {
    private List<SearchBoardEntity> resultList;

    public List<SearchBoardEntity> getResultList() {
        return resultList;
    }

    /**
     * Keeps the given reference itself, so edits made to that list later show here.
     */
    public void setResultList(List<SearchBoardEntity> resultList) {
        this.resultList = resultList;
    }
}
