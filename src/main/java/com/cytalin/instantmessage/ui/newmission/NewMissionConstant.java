/*
 * Holds string constants, grouped into nested classes, for calendar value keys and for the board
 * id request parameter name.
 */
package com.cytalin.instantmessage.ui.newmission;

public final class NewMissionConstant {
	public static final class CalendarConstant {
		public static final String CALENDAR_CURRENT_DAY = "current-day";
		public static final String CALENDAR_CURRENT_MONTH_NO = "current-month-no";
	}
	public static final class RequestParams {
		public static final String REQUESTPARAMS_BOARDID = "boardId";
	}
}
