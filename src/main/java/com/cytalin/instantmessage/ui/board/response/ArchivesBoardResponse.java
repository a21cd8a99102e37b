/*
 * Carries a list of ArchivesBoard entries alongside the BaseResponse members, with a plain getter
 * and setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.ArchivesBoard;

import java.util.List;

public class ArchivesBoardResponse extends BaseResponse {
    private List<ArchivesBoard> boardList;

    public List<ArchivesBoard> getBoardList() {
        return boardList;
    }

    /**
     * Keeps the caller's list reference itself, so later edits to that list are visible here.
     */
    public void setBoardList(List<ArchivesBoard> boardList) {
        this.boardList = boardList;
    }

}
