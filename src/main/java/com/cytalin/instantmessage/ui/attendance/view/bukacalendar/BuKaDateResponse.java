/*
 * Getters only: the two month strings and the day list stay null until filled, and any status
 * check comes from BaseResponse.
 */
package com.cytalin.instantmessage.ui.attendance.view.bukacalendar;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

/**
 * 补卡日历: 标题月份、请求用月份及当月日历格子
 */
public class BuKaDateResponse extends BaseResponse {

    private String month;
    private String month1;
    private List<BuKaDateEntity> listDay;

    public String getMonth() {
        return month;
    }

    public String getMonth1() {
        return month1;
    }

    public List<BuKaDateEntity> getListDay() {
        return listDay;
    }
}
