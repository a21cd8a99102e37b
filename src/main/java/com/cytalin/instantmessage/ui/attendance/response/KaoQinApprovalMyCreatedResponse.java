/*
 * Holds a list of ProcInsList, a type from the approval package, under the name list; the getter
 * returns null until setList stores a reference.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.approval.entity.ProcInsList;

import java.util.List;

public class KaoQinApprovalMyCreatedResponse extends BaseResponse{

	private List<ProcInsList> list;

	public void setList(List<ProcInsList> list) {
		this.list = list;
	}

	public List<ProcInsList> getList() {
		return list;
	}
}
