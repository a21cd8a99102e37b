/*
 * Response type that adds a list of archived Card objects, named resultList, to BaseResponse; the
 * list reference is stored and returned as is.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.Card;

import java.util.List;

public class ArchivedCardResponse extends BaseResponse {
    private List<Card> resultList;

    public List<Card> getResultList() {
        return resultList;
    }

    public void setResultList(List<Card> resultList) {
        this.resultList = resultList;
    }
}
