/*
 * Exposes a public list of CrmContactClassList on a BaseResponse; it stays null until assigned.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.CrmContactClassList;

import java.util.List;

public class CrmCusClassifyResponse extends BaseResponse {
	public List<CrmContactClassList> crmContactClassList;

}
