/*
 * A response holding label and value category pairs in map. Each pair is Serializable, so a list
 * of them can travel in a Bundle.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CrmCategoryListModel extends BaseResponse {

    public List<CrmCategoryList> map;

    public static class CrmCategoryList implements Serializable {
        public String label;
        public String value;

        /**
         * The client can build entries itself, for example to add local choices, as well as
         * receive them.
         */
        public CrmCategoryList(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
