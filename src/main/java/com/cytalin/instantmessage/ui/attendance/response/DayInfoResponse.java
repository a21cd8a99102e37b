/*
 * Exposes a public list of MemStatisticEntity with no accessors, so callers read memberList
 * directly and must handle null.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.MemStatisticEntity;

import java.util.List;

public class DayInfoResponse extends BaseResponse {
    /**
     * 正常。出差。外勤。迟到。，缺勤
     */
    public List<MemStatisticEntity> memberList;
}
