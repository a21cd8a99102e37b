/*
 * Response listing customers, each as an id and a customer name, under customerNameList.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmDanweiCheckNameModel extends BaseResponse {
    public List<DanWeiCheckName> customerNameList;

    public static class DanWeiCheckName {
        public String id;
        public String customerName;
    }
}
