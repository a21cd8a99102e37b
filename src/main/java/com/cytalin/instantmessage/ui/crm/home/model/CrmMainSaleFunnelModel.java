/*
 * Sales-funnel card response: this month's count per sale stage, iterated in sorted String order
 * of the stage keys.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.TreeMap;

/**
 * CRM 首页卡片-销售漏斗接口
 */
public class CrmMainSaleFunnelModel extends BaseResponse {
    public TreeMap <String, Integer> monthSaleStage;

}
