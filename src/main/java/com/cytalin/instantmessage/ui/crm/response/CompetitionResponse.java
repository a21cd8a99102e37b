/*
 * Carries a list of CompetitionEntity under crmCompetitionList on top of BaseResponse; the list is
 * null until set, so callers should check it before iterating.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.CompetitionEntity;

import java.util.List;

public class CompetitionResponse extends BaseResponse{
	private List<CompetitionEntity> crmCompetitionList; //"crmCompetitionList": [、
	public List<CompetitionEntity> getCrmCompetitionList() {
		return crmCompetitionList;
	}

	public void setCrmCompetitionList(List<CompetitionEntity> crmCompetitionList) {
		this.crmCompetitionList = crmCompetitionList;
	}
}
