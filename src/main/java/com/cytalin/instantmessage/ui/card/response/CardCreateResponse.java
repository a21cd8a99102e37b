/*
 * Response type that adds one Card, named cardInfo, to BaseResponse; it holds the same reference
 * it was given and is null until set.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.Card;

public class CardCreateResponse extends BaseResponse {
    private Card cardInfo;

    public Card getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(Card cardInfo) {
        this.cardInfo = cardInfo;
    }
}
