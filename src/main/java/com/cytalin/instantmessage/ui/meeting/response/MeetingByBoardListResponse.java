/*
 * Carries a list of MeetingByBoardListEntity items alongside what BaseResponse holds; getList
 * returns null until setList has stored a list, and it returns that same reference.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingByBoardListEntity;

import java.util.List;

public class MeetingByBoardListResponse extends BaseResponse {
    private List<MeetingByBoardListEntity> list;

    public List<MeetingByBoardListEntity> getList() {
        return list;
    }

    public void setList(List<MeetingByBoardListEntity> list) {
        this.list = list;
    }
}
