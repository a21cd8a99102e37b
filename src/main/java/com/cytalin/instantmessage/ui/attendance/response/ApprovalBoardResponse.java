/*
 * Response wrapper that adds a list of ApprovalBoardList entries to BaseResponse; the list stays
 * null until setBoardList is called.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class ApprovalBoardResponse extends BaseResponse {

    private List<ApprovalBoardList> boardList;

    public List<ApprovalBoardList> getBoardList() {
        return boardList;
    }

    public void setBoardList(List<ApprovalBoardList> boardList) {
        this.boardList = boardList;
    }

}
