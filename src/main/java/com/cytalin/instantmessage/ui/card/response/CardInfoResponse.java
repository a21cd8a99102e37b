/*
 * A BaseResponse that carries one CardInfo, read through its only getter.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;

public class CardInfoResponse extends BaseResponse {
    private CardInfo cardInfo;

    public CardInfo getCardInfo() {
        return cardInfo;
    }
}
