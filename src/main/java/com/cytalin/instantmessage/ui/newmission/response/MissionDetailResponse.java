/*
 * Response for a card's detail: it adds one MissionInfo, cardInfo, to the BaseResponse fields, and
 * cardInfo is null until set.
 */
package com.cytalin.instantmessage.ui.newmission.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newmission.entity.MissionInfo;

public class MissionDetailResponse extends BaseResponse{
	private MissionInfo cardInfo;

	public MissionInfo getCardInfo() {
		return cardInfo;
	}

	public void setCardInfo(MissionInfo cardInfo) {
		this.cardInfo = cardInfo;
	}
}
