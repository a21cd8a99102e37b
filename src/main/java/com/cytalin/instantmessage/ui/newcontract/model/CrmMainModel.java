/*
 * Holds dashboard statistics split into month, week and day snapshots, plus an error code string.
 * Each snapshot is a Data subclass that adds nothing, so the three differ only in type.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

public class CrmMainModel {

    /**
     * CRM管理后台首页数据统计
     */

    public String errorCode;

    public MonthData indexMonthData;
    public WeekData indexWeekData;
    public DayData indexDayData;

    /**
     * Counts are ints that default to 0 when unset, while the two prices and the conversion rate
     * are kept as Strings. Data and its subclasses are inner classes, so each instance needs an
     * enclosing CrmMainModel.
     */
    public class Data{
        public int clueCount; //线索总数
        public int customerCount;//客户总数
        public int businessCount;//销售机会总数
        public int winsCount;//赢单数
        public int contractCount;//合同总数
        public int schemeCount;//方案总数
        public int addClueCount;//新增线索
        public String winPrice;//赢单金额
        public String contractPrice;//合同金额
        public int followUpCount;//跟进记录数
        public int clueToCustomerCount;//线索转化客户数
        public String clueToCustomerRate;//线索转化率
        public int preliminaryContactCount;//初次联系客户数
        public int requirementCount;//需求数
    }
    //月统计数据
    public class MonthData extends Data{

    }
    //周统计数据
    public class WeekData extends Data{

    }
    //日统计数据
    public class DayData extends Data{

    }


}
