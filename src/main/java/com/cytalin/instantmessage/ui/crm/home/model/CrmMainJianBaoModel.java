package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.base.BaseResponse;

/**
 * CRM 首页卡片-简报接口
 */
public class CrmMainJianBaoModel extends BaseResponse {

    /**
     * 今日新增统计
     */
    public TodayBriefReport todayBriefReport;
    /**
     * 本周新增统计
     */
    public WeekBriefReport weekBriefReport;

    /**
     * 本月新增统计
     */
    public MonthBriefReport monthBriefReport;

    /**
     * Counts are strings. Each period repeats the same four counts with its own prefix, so code
     * must read the field matching the chosen period.
     */
    public class TodayBriefReport {
        public String todayCustomerCount;//todayCustomerCount 客户数
        public String todayClueCount;//todayClueCount 线索数
        public String todayBusinessCount;//todayBusinessCount 商机数
        public String todayFollowUpCount;//todayFollowUpCount 跟进数
    }

    public class WeekBriefReport {
        public String weekCustomerCount;//weekCustomerCount 客户数
        public String weekClueCount;//weekClueCount 线索数
        public String weekBusinessCount;//weekBusinessCount  商机数
        public String weekFollowUpCount;//weekFollowUpCount 跟进数
    }

    public class MonthBriefReport {
        public String monthCustomerCount;//monthCustomerCount  客户数
        public String monthClueCount;//monthClueCount 线索数
        public String monthBusinessCount;//monthBusinessCount 商机数
        public String monthFollowUpCount;//monthFollowUpCount  跟进数
    }

}
