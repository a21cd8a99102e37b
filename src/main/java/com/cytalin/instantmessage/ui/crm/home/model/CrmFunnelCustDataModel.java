/*
 * One bar of the customer-analysis chart: a module name and its count, both set when constructed.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

/**
 * CRM 客户分析工作数据统计 每个柱子的信息
 */
public class CrmFunnelCustDataModel {
    public String name;//模块名称
    public int count;//每个模块的数量

    public CrmFunnelCustDataModel(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
