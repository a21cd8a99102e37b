/*
 * Carries a server reply whose payload is a list of GrowthCardInfo entries, alongside the common
 * response fields inherited from BaseResponse.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.oldgrowthlog.entity.GrowthCardInfo;

import java.util.List;

public class GrowthResponse extends BaseResponse {


    private List<GrowthCardInfo> cardInfo;

    public List<GrowthCardInfo> getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(List<GrowthCardInfo> cardInfo) {
        this.cardInfo = cardInfo;
    }
}
