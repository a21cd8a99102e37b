/*
 * Holds a list of TaskInfoList records, each with display strings and a nested list of
 * CardUserList entries; both lists start null and both nested classes are non-static.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmCusGenjinTaskListResponse extends BaseResponse {
	public List<TaskInfoList> taskInfoList;

	public class TaskInfoList {
		public String id;
		public String cardName;
		public String dayName;
		public String weekName;
		public String showTime;
		public String followupLabel;
		public List<CardUserList> cardUserList;
		
		public class CardUserList {
			public String userId;
			public String photoPath;
			public String realName;
		}
	}
}
