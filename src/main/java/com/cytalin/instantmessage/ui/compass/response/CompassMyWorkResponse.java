/*
 * Response model extending BaseResponse with a single list of CompassMyWorkEntity items in
 * cardList. The setter stores the list as given, and the getter returns null until it is set.
 */
package com.cytalin.instantmessage.ui.compass.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.compass.entity.CompassMyWorkEntity;

import java.util.List;

public class CompassMyWorkResponse extends BaseResponse {

    private List<CompassMyWorkEntity> cardList;

    public List<CompassMyWorkEntity> getCardList() {
        return cardList;
    }

    public void setCardList(List<CompassMyWorkEntity> cardList) {
        this.cardList = cardList;
    }
}
