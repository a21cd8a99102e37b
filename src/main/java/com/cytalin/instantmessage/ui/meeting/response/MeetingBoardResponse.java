/*
 * Holds a list of MeetingBoardEntity items on top of what BaseResponse carries; the list is null
 * until setBoardList is called, so readers should check for null.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingBoardEntity;

import java.util.List;

public class MeetingBoardResponse extends BaseResponse {
    private List<MeetingBoardEntity> boardList;

    public List<MeetingBoardEntity> getBoardList() {
        return boardList;
    }

    public void setBoardList(List<MeetingBoardEntity> boardList) {
        this.boardList = boardList;
    }
}
