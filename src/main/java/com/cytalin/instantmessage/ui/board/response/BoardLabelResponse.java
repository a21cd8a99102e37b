/*
 * Carries a list of BoardLabel entries in a BaseResponse subtype through one plain getter and
 * setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;

import java.util.List;

public class BoardLabelResponse extends BaseResponse {
    private List<BoardLabel> resultList;

    public List<BoardLabel> getResultList() {
        return resultList;
    }

    /**
     * Makes no copy or null check, so the given reference is kept as is.
     */
    public void setResultList(List<BoardLabel> resultList) {
        this.resultList = resultList;
    }
}
