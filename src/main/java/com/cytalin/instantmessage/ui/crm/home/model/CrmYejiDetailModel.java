/*
 * Performance detail response with contract and returned-payment amounts, a labelled totals row
 * and per-person table rows. Every amount is a string as received.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmYejiDetailModel extends BaseResponse {
    public PriceMap priceMap;
    public class PriceMap{
        public String contractPrice;//合同金额
        public String returnPrice;//回款金额
    }

    public TotalPriceMap totalPriceMap;

    public class TotalPriceMap{
        public String total;//合计
        public String contractPrice;//合计合同
        public String contractReturnprice;//合计回款
    }
    /**
     * One entry per person, with that person's contract and returned-payment amounts.
     */
    public List<TableMap> tableMap;
    public class TableMap{
        public String realName;//姓名
        public String contractPrice;//合同
        public String contractReturnprice;//回款
    }
}
