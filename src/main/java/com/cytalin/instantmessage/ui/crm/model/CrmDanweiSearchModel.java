/*
 * Response for a customer search. Each entry in myCustomerMap holds an id, name, state, attention
 * flag and phone, all as Strings.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmDanweiSearchModel extends BaseResponse {

    public List<DanWeiSearch> myCustomerMap;

    public class DanWeiSearch {
        public String id;
        public String customerName;
        public String customerState;
        public String isAttention;
        public String phone;
    }

}
