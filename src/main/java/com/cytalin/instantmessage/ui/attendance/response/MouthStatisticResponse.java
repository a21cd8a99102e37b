/*
 * Like DayStatisticResponse but with two MemberRank lists, overList and lateList, beside the
 * DayStatistic and the CheckTypeEntity list; all fields are public and start null.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessage.ui.attendance.entity.DayStatistic;
import com.cytalin.instantmessage.ui.attendance.entity.MemberRank;

import java.util.List;

public class MouthStatisticResponse extends BaseResponse {

    /**
     * 综合排名
     */
    public DayStatistic statistics;

    public List<MemberRank> overList;

    public List<MemberRank> lateList;

    public List<CheckTypeEntity> statisticsList;
}
