/*
 * Carries an event as a type string, with either an optional text message or an arbitrary payload
 * object, and defines the string constants used as event types. The type-only constructor is
 * chained from the other two, so type always comes from the argument. Message stays empty and
 * object stays null unless they are given. Every field also has a setter, so an instance can be
 * changed after creation.
 */
package com.cytalin.instantmessage.base;

public class EventBusObject {

	/**
	 * Every constructor overwrites the type default, but message keeps "" when built with the
	 * type-only or the type-plus-object constructor.
	 */
	private String type = "";
	private String message = "";
	/**
	 * Payload with no fixed type: a reader has to cast getObject() to whatever the sender stored,
	 * and gets null when only a type or a message was given.
	 */
	private Object object;

	public EventBusObject(String type) {
		this.type = type;
	}

	/**
	 * Chains to the type-only constructor first, so the type is set in one place.
	 */
	public EventBusObject(String type, String message) {
		this(type);
		this.message = message;
	}

	public EventBusObject(String type, Object object) {
		this(type);
		this.object = object;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Event type keys start here. Each is a plain string to pass as the type, so an event is
	 * identified by its text, not by the constant's name.
	 */
	public static final String TYPE_UPDATE_GROWTHLOG_LIST = "update_growthlog_list";

	public static final String TYPE_UPDATE_SELECTED_WIFI_LIST = "update_selected_wifi_list";
	public static final String TYPE_SET_LOCATION_LIST = "set_location_list";
	public static final String TYPE_UPDATE_BANCI_LIST = "update_banci_list";
	public static final String TYPE_UPDATE_VIEW_HEADER_HEIGHT = "update_view_header_height";
	public static final String TYPE_SCROLL_LISTVIEW_SCROLLY = "scroll_listview_scrolly";
	// 打卡
	public static final String TYPE_UPDATE_DAKA = "upate_daka";
	public static final String TYPE_UPDATE_DAKA_BTN_CLICKABLE = "update_daka_btn_clickable";


	/**
	 * Keys for card-related updates, plus the update for the login user's avatar.
	 */
	public static final String TYPE_UPDATE_CARD_INFO = "update_cardinfo";
	public static final String TYPE_UPDATE_CARD_LIST = "update_card_list";
	public static final String TYPE_UPDATE_LOGIN_USER_AVATOR = "update_login_user_avator";

	public static final String TYPE_UPDATE_ARCHIVED_CARD_LIST_FRAGMENT = "update_archived_card_list";

	/**
	 * The TYPE_FINISH_* keys here and below name screens or views to finish; the TYPE_UPDATE_*
	 * keys name lists or views to update.
	 */
	public static final String TYPE_FINISH_CHANGE_PASSWORD_UI = "finish_change_password_ui";
	public static final String TYPE_FINISH_CARD_MOVE_BOARDLIST = "finish_card_move_boardlist";
    public static final String TYPE_FINISH_BOARD_DETAIL_UI = "finish_board_detail_ui";
	public static final String TYPE_FINISH_CARD_DETAIL_VIEW = "finish_carddetail_view";

	public static final String TYPE_FINISH_ARCHIVED_CARD_DETAIL = "finish_archived_card_detail";
	public static final String TYPE_UPDATE_BOARD_ANNOUNCE_LIST = "update_board_announce_list";
	public static final String TYPE_UPDATE_BOARD_MEMS_LIST = "update_board_mems_list";
	public static final String TYPE_UPDATE_BOARD_DETAIL_SLIP_BOARD_MEMS_LIST = "update_board_detail_slip_board_mems_list";
	public static final String TYPE_UPDATE_GROUP_LIST = "update_group_list";
	public static final String TYPE_UPDATE_CONTACT_SESSION_LIST = "update_contact_session_list";
	public static final String TYPE_UPDATE_CONTACT_CURRENT_SESSION_INFO = "update_contact_current_session_info";
	public static final String TYPE_UPDATE_CONTACT_SHOW_MODE = "update_contact_show_mode";
	public static final String TYPE_UPDATE_CREATEGROUP_FROMCONTACT = "update_creategroup_fromcontact";
	public static final String TYPE_GET_GUIDE_TYPE = "get_guide_type";
	public static final String TYPE_UPDATE_MESSAGE_COUNT = "update_message_count";
	
	public static final String TYPE_UPDATE_WORK_PROGRAMME_LIST = "update_work_programme_list";
	public static final String TYPE_UPDATE_MEETINGROOM_LIST = "update_meetingroom_list";
	public static final String TYPE_UPDATE_MEETING_EQUIPMENT_LIST = "update_meetingequipment_list";
	public final static String TYPE_UPDATE_HANG_CARD_LIST = "update_hang_card_list";
	// 考勤点轴
	public final static String TYPE_SCROLL_LISTVIEW_KAOQIN_AXIS_CHECK = "scroll_listview_kaoqin_axis_check";// 签到
	/**
	 * The KAOQIN axis scroll keys and the TYPE_NOTIFY_CHECK_* keys are grouped under the
	 * attendance axis comment above; their trailing comments tell them apart.
	 */
	public final static String TYPE_NOTIFY_CHECK_IN = "notify_check_in";
	public final static String TYPE_SCROLL_LISTVIEW_KAOQIN_AXIS_OUT = "scroll_listview_kaoqin_axis_out";// 签退
	public final static String TYPE_NOTIFY_CHECK_OUT = "notify_check_out";// 签退
	public final static String TYPE_SCROLL_LISTVIEW_KAOQIN_AXIS_TRIP = "scroll_listview_kaoqin_axis_trip";// 出差
	public final static String TYPE_SCROLL_LISTVIEW_KAOQIN_AXIS_LEAVE = "scroll_listview_kaoqin_axis_leave";// 请假
	public final static String TYPE_NOTIFY_CHECK_XIA = "notify_check_xia";// 销假
	
	/**
	 * 设置考勤 选中的节假日
	 */
	public final static String TYPE_SET_KAOQIN_FREE_WEEK_DAY = "set_kaoqin_free_week_day";
	/**
	 * Each TYPE_SET_KAOQIN_* key sets one kind of attendance setting, continuing the holiday key
	 * documented just above.
	 */
	public final static String TYPE_SET_KAOQIN_NO_CHECK_DATE = "set_kaoqin_nocheck_date";
	public final static String TYPE_SET_KAOQIN_HOLIDAY = "set_kaoqin_holiday";
	public final static String TYPE_SET_KAOQIN_WEEK_BANCI = "set_kaoqin_week_banci";
	public final static String TYPE_SET_KAOQIN_TIME_BANCI = "set_kaoqin_time_banci";
	public final static String TYPE_SET_KAOQIN_TESHU_DATE = "set_kaoqin_teshu_date";

	/**
	 * 发送选中的图片
	 */
	public final static String TYPE_SEND_BITMAP_TO_SHOW_ACTIVITY = "send_bitmap_to_show_activity";
	public final static String TYPE_SEND_BITMAP_TO_UPDATA_CRM_ADDRESS = "send_bitmap_to_show_activity";
	/**
	 * The keys below cover contract info, the app host list, attendance groups, logout and asset
	 * statistics.
	 */
	public final static String TYPE_SET_CONTRACT_INFO_TO_FRAGMENT = "set_contract_info_to_fragment";
	public final static String TYPE_UPDATE_APP_LIST_IPHOST = "update_app_list_iphost";
	public final static String TYPE_UPDATE_ATTENDGROUP_LIST = "update_attendgroup_list";
	public final static String TYPE_FINISH_ADD_ATTENDGROUP_ACTIVITY = "finish_add_attendgroup_activity";
	public final static String TYPE_FINISH_ADD_ATTENDGROUP_ADDJIABAN = "finish_add_attendgroup_adjiaban";
	public final static String TYPE_UPDATE_ATTENDGROUP_DETAIL = "update_attendgroup_detail";
	public final static String TYPE_FINISH_ACTIVITY_LOGOUT = "finish_activity_logout";
	public final static String TYPE_ASSET_STATIS_OPEN = "asset_statis_open";
	public final static String TYPE_ASSET_STATIS_CLOSE = "asset_statis_close";
	// 资产管理
	public final static String TYPE_ASSETMANAGEMENT_MYASSET = "assetmanagementactivity_myasset";
	/**
	 * Asset management keys: a base key plus _OPEN and _CLOSE variants for my-asset and for
	 * ledger-asset, and one header key.
	 */
	public final static String TYPE_ASSETMANAGEMENT_MYASSET_OPEN = "assetmanagementactivity_myasset_open";
	public final static String TYPE_ASSETMANAGEMENT_MYASSET_CLOSE = "assetmanagementactivity_myasset_close";
	public final static String TYPE_ASSETMANAGEMENT_LEDGERASSET = "assetmanagementactivity_ledgerasset";
	public final static String TYPE_ASSETMANAGEMENT_LEDGERASSET_OPEN = "assetmanagementactivity_ledgerasset_open";
	public final static String TYPE_ASSETMANAGEMENT_LEDGERASSET_CLOSE = "assetmanagementactivity_ledgerasset_close";
	public final static String TYPE_ASSETMANAGEMENT_HEADER = "assetmanagementactivity_header";
}
