/*
 * Public list of MemStatisticEntity named memberList, the same shape as DayInfoResponse; it is
 * null unless assigned.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.MemStatisticEntity;

import java.util.List;

public class MouthInfoResponse extends BaseResponse {

    public List<MemStatisticEntity> memberList;
}
