/*
 * A BaseResponse that carries a list of Card objects; the getter returns the stored list, which is
 * null if it was never filled.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.Card;

import java.util.List;

public class HiddenCardResponse extends BaseResponse {
    private List<Card> cardList;

    public List<Card> getCardList() {
        return cardList;
    }
}
