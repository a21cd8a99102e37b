/*
 * Like the other card responses, but its list holds CardInfo records instead of Card.
 */
package com.cytalin.instantmessage.ui.my.Response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;

import java.util.List;

public class SearchListResponse extends BaseResponse {
    private List<CardInfo> cardList;

    public List<CardInfo> getCardList() {
        return cardList;
    }
}
