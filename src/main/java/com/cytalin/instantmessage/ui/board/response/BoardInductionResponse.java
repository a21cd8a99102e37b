/*
 * Holds a list of InductionBoardEntity items alongside the BaseResponse members, through a plain
 * getter and setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.InductionBoardEntity;

import java.util.List;

public class BoardInductionResponse extends BaseResponse {
    /**
     * Null until setBoardList runs, and the setter stores the reference as given.
     */
    private List<InductionBoardEntity> boardList;

    public List<InductionBoardEntity> getBoardList() {
        return boardList;
    }

    public void setBoardList(List<InductionBoardEntity> boardList) {
        this.boardList = boardList;
    }

}
