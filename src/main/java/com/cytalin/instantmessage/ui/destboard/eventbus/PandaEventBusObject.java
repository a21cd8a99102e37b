/*
 * Pairs a type string, normally one of the constants below, with an optional payload; no method
 * changes either one after construction.
 */
package com.cytalin.instantmessage.ui.destboard.eventbus;

/**
 * Event bus payload: subscribers branch on type; obj carries the data, getMessage() reads it as text.
 */
public class PandaEventBusObject {

	/**
	 * Each value is its constant's name in lower case. DragFragment also uses this one as a
	 * broadcast Intent action.
	 */
	public static final String DELETE_GUIDANG_DATA = "delete_guidang_data";
	public static final String CLEAR_PRE_FRAMENT_CONTRACT_NULL_DATA = "clear_pre_frament_contract_null_data";
	public static final String CRM_DANWEI_CUS_UPDATE_DATA = "crm_danwei_cus_update_data";
	public static final String CRM_DANWEI_CUS_UPDATE_DATA_CONDITION = "crm_danwei_cus_update_data_condition";
	public static final String CRM_DANWEI_CUS_UPDATE_DATA_SORT = "crm_danwei_cus_update_data_sort";
	public static final String CRM_DANWEI_CUS_UPDATE_GENJIN = "crm_danwei_cus_update_genjin";
	public static final String CRM_DANWEI_CUS_UPDATE_COMMENT = "crm_danwei_cus_update_comment";
	public static final String CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT = "crm_cus_detial_setting_header_height";
	public static final String CRM_REFRESH_CUS_INFO_LIST = "crm_refresh_cus_info_list";
	public static final String CRM_CONTACT_LIST_UPDATE = "crm_contact_list_update";
	public static final String CRM_CONTACT_LIST_LETTER = "crm_contact_list_letter";
	public static final String CRM_LIANXIREN_CREATEGENJIN = "crm_lianxiren_creategenjin";
	public static final String CRM_GENJIN_DETAIL_LOADED = "crm_genjin_detail_loaded";

	private Object obj;
	private String type;

	public PandaEventBusObject(Object obj, String type) {
		this.obj = obj;
		this.type = type;
	}

	/**
	 * Events that carry only a type have a null payload, so getObj and getMessage both return
	 * null.
	 */
	public PandaEventBusObject(String type) {
		this(null, type);
	}

	public Object getObj() {
		return obj;
	}

	public String getType() {
		return type;
	}

	/**
	 * String.valueOf turns an Integer 5 into "5". The null check keeps a missing payload as null
	 * instead of the text "null".
	 */
	public String getMessage() {
		return obj == null ? null : String.valueOf(obj);
	}
}
