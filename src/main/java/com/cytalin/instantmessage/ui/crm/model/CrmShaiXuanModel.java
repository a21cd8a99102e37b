/*
 * Response of filter conditions. Each named condition holds a list of label/value options, and
 * their isfirst and select flags start false.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmShaiXuanModel extends BaseResponse {

    public List<SelectConditionList> selectConditionList;

    public class SelctList {
        public String label;
        public String value;
        public boolean isfirst;
        public boolean select;
    }

    public class SelectConditionList {
        public String name;
        public List<SelctList> list;
    }

}
