/*
 * Public-field response pairing one DayStatistic with two MemberRank lists; no field has an
 * initializer, so each is null unless something assigns it.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.DayStatistic;
import com.cytalin.instantmessage.ui.attendance.entity.MemberRank;

import java.util.List;

public class DayResponse extends BaseResponse {
    /**
     * 综合排名
     */
    public DayStatistic statistics;
    /**
     * 迟到
     */
    public List<MemberRank> lateList;
    /**
     * 早退
     */
    public List<MemberRank> earlyList;
}
