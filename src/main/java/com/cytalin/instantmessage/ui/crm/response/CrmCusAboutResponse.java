/*
 * Bundles three lists of nested records, each with a count, as public fields on a BaseResponse;
 * the lists start empty, and the nested classes are non-static, so creating one needs an enclosing
 * response.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CrmCusAboutResponse extends BaseResponse {
	public List<CrmClueList> crmClueList = new ArrayList<CrmClueList>();
	public List<CustContactList> custContactList = new ArrayList<CustContactList>();
	public List<CrmBusiList> crmBusiList = new ArrayList<CrmBusiList>();
	/**
	 * Counts are Strings starting null; numeric use needs a null check and a parse.
	 */
	public String crmClueCount;
	public String custContactListCount;
	public String crmBusiCount;
	public class CrmClueList {
		public String customerName = "";
		public String clueName = "";
		public String statusLabel = "";
		public String clueId = "";
	}
	
	public class CustContactList {
		public String price;
		public String contractName;
		public String returnPrice;
	}
	
	public class CrmBusiList {
		public String customerName = "";
		public String busiId = "";
		public String signDate = "";
		public String busiAccount = "";
		public String saleStageLabel = "";
		public String busiName = "";
	}
}
