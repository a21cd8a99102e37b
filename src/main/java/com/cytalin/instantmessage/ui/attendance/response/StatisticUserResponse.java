/*
 * Pairs one MemStatisticEntity with a list of CheckTypeEntity; both are public and null until
 * assigned.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessage.ui.attendance.entity.MemStatisticEntity;

import java.util.List;

public class StatisticUserResponse extends BaseResponse {
    public MemStatisticEntity memberInfo;
    public List<CheckTypeEntity> memberList;
}
