/*
 * Response type that adds a list of CardType entries, named resultList, to BaseResponse; it is
 * shaped the same as CardListResponse.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.CardType;

import java.util.List;

public class CardTypeResponse extends BaseResponse{
    private List<CardType> resultList;

    public List<CardType> getResultList() {
        return resultList;
    }

    public void setResultList(List<CardType> resultList) {
        this.resultList = resultList;
    }
}
