/*
 * Pairs one DayStatistic with a list of CheckTypeEntity; both are public fields without
 * initializers, so readers must expect null.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessage.ui.attendance.entity.DayStatistic;

import java.util.List;

public class DayStatisticResponse extends BaseResponse {
    /**
     * 综合排名
     */
    public DayStatistic statistics;
    /**
     * 正常。出差。外勤。迟到。，缺勤
     */
    public List<CheckTypeEntity> statisticsList;
}
