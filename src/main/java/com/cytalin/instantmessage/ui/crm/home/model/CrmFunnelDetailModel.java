/*
 * Response carrying funnel counts keyed by name; TreeMap iterates keys in sorted String order.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.TreeMap;

public class CrmFunnelDetailModel extends BaseResponse {
    public TreeMap<String,Integer> funnelMap;
}
