/*
 * Response for a customer pool. Each entry names a customer and a contact, with customerType as a
 * priority code, the id of the joining user, and an orderNo.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CustomerPoolModel extends BaseResponse {
    public List<CustomerPoolList> list;

    public class CustomerPoolList {
        //联系人名称
        public String contactName;
        //客户id
        public String customerId;
        //客户名称
        public String customerName;
        ////////1：高 2：中 3：低
        public String customerType;
        //加入用户
        public String joinUserId;
        /**
         * Primitive int, so it reads 0 until set, while the String fields start null.
         */
        public int orderNo;
    }
}
