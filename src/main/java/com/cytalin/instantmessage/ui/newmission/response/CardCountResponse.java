/*
 * Wraps a single CardCountEntity as result on top of the common BaseResponse fields; result stays
 * null until it is set.
 */
package com.cytalin.instantmessage.ui.newmission.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newmission.entity.CardCountEntity;

public class CardCountResponse extends BaseResponse{
	private CardCountEntity result;

	public CardCountEntity getResult() {
		return result;
	}

	public void setResult(CardCountEntity result) {
		this.result = result;
	}
}
