/*
 * Wraps a single groupInfo object next to the base response fields. getGroupInfo returns null when
 * the payload omits it.
 */
package com.cytalin.instantmessage.ui.groupchat.group.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.groupchat.group.entity.GroupInfo;

/**
 * 群详情
 */
public class GroupInfoResponse extends BaseResponse {
	private GroupInfo groupInfo;

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}
}
