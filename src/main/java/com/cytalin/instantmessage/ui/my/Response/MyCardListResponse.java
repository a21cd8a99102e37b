/*
 * Wraps the cardList array of Card records; getCardList returns null if the key is missing.
 */
package com.cytalin.instantmessage.ui.my.Response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.Card;

import java.util.List;

public class MyCardListResponse extends BaseResponse {
    private List<Card> cardList;

    public List<Card> getCardList() {
        return cardList;
    }
}
