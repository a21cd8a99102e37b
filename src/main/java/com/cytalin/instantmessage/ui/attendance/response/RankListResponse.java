/*
 * Exposes rankList, a public list of MemberRank with no initializer, so it is null until assigned.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.MemberRank;

import java.util.List;

public class RankListResponse extends BaseResponse {
    public List<MemberRank> rankList;
}
