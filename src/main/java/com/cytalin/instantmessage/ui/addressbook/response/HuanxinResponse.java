/*
 * Response wrapper that adds one ContactsList payload, set and read through a plain setter and
 * getter, to the fields inherited from BaseResponse.
 */
package com.cytalin.instantmessage.ui.addressbook.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;

public class HuanxinResponse extends BaseResponse {

	private ContactsList memberInfo;

	public ContactsList getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(ContactsList memberInfo) {
		this.memberInfo = memberInfo;
	}
}
