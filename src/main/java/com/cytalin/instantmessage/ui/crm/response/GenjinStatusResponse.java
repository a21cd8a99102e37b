/*
 * Adds a list of GenjinStatusEntity named crmFollowStateList to BaseResponse; the list has no
 * default, so callers see null until it is set.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.GenjinStatusEntity;

import java.util.List;

public class GenjinStatusResponse extends BaseResponse {
	private List<GenjinStatusEntity> crmFollowStateList;

	public List<GenjinStatusEntity> getCrmFollowStateList() {
		return crmFollowStateList;
	}
	public void setCrmFollowStateList(List<GenjinStatusEntity> crmFollowStateList) {
		this.crmFollowStateList = crmFollowStateList;
	}
}
