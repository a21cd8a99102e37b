/*
 * A response carrying a list of customer rows. Of the row fields, only select has a setter. The
 * private address and transStatus can only be read.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmDanweiCusModel extends BaseResponse {

    /**
     * Null unless the response fills it, so callers that iterate it must check first.
     */
    public List<MyCustomerMap> myCustomerMap;

    /**
     * A customer row: isAttention "1" when followed; select is the row's check state in batch mode.
     */
    public static class MyCustomerMap {
        public String id;
        public String customerName;
        /**
         * Kept as a string, not a boolean, so compare it with equals rather than ==.
         */
        public String isAttention;
        public String phone;
        private String address;
        private String transStatus;
        /**
         * False for every new row until setSelect changes it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public String getAddress() {
            return address;
        }

        public String getTransStatus() {
            return transStatus;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
