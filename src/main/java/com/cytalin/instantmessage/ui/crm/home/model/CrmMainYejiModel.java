package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.base.BaseResponse;

/**
 * CRM_MAIN_CARD_YEJI;//CRM 首页卡片-业绩接口
 */
public class CrmMainYejiModel extends BaseResponse {
    //今日业绩
    public TodaySalePerformance todaySalePerformance;
    //本周业绩
    public WeekSalePerformance weekSalePerformance;
    //本月业绩
    public MonthSalePerformance monthSalePerformance;

    /**
     * The performance card shows nothing unless all three period objects are non-null. Amounts are
     * strings set directly into TextViews.
     */
    public class TodaySalePerformance {
        public String todayContractPrice;//todayContractPrice 合同
        public String todayWinPrice;//todayWinPrice 赢单
    }

    public class WeekSalePerformance {
        public String weekContractPrice;//weekContractPrice 合同
        public String weekWinPrice;//weekWinPrice 赢单
    }

    public class MonthSalePerformance {
        public String monthContractPrice;//monthContractPrice 合同
        public String monthWinPrice;//monthWinPrice 赢单
    }
}
