/*
 * Response model for both the confirmed and the unconfirmed member requests, adding to
 * BaseResponse the member list that the fragments pass to GroupConfirmAdapter.
 */
package com.cytalin.instantmessage.ui.groupsend.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.groupsend.entity.GroupConfirmList;

import java.util.List;

public class GroupConfirmResponse extends BaseResponse{
	private List<GroupConfirmList> memberList;

	public List<GroupConfirmList> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<GroupConfirmList> memberList) {
		this.memberList = memberList;
	}

	
	
}
