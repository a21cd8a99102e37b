/*
 * Response for the home page's pending-task card. It holds three period blocks (today, week and
 * month), each with the same eight counts kept as strings. Every field name repeats its block's
 * period as a prefix.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.base.BaseResponse;

/**
 * CRM 首页卡片-代办任务接口
 */
public class CrmMainDaiBanTaskModel extends BaseResponse {
    public TodayWaitDoTask todayWaitDoTask;
    public WeekWaitDoTask weekWaitDoTask;
    public MonthWaitDoTask monthWaitDoTask;

    public class TodayWaitDoTask {
        public String todayComeVisitCount;
        public String todayActivityCount;
        public String todayPlanCount;
        public String todayQuoteCount;
        public String todayVisitCount;
        public String todayOtherFollowupCount;
        public String todayBusinessDinnerCount;
        public String todayCommunicateCount;
    }

    /**
     * Declares the same eight counts as TodayWaitDoTask, in a different order, with the week
     * prefix.
     */
    public class WeekWaitDoTask {
        public String weekComeVisitCount;
        public String weekActivityCount;
        public String weekPlanCount;
        public String weekQuoteCount;
        public String weekBusinessDinnerCount;
        public String weekVisitCount;
        public String weekOtherFollowupCount;
        public String weekCommunicateCount;
    }

    /**
     * Uses the same field order as WeekWaitDoTask, with the month prefix.
     */
    public class MonthWaitDoTask {
        public String monthComeVisitCount;
        public String monthActivityCount;
        public String monthPlanCount;
        public String monthQuoteCount;
        public String monthBusinessDinnerCount;
        public String monthVisitCount;
        public String monthOtherFollowupCount;
        public String monthCommunicateCount;
    }
}
