/*
 * Response type that adds a list of CardMoveList entries, named resultList, to BaseResponse; the
 * getter returns the stored reference, or null if never set.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.CardMoveList;

import java.util.List;

public class MoveCardResponse extends BaseResponse {
    private List<CardMoveList> resultList;

    public List<CardMoveList> getResultList() {
        return resultList;
    }

    public void setResultList(List<CardMoveList> resultList) {
        this.resultList = resultList;
    }
}
