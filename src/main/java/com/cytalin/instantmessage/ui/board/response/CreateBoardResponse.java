/*
 * Holds one BoardEntityCreate object in the boardInfo field, alongside the BaseResponse members.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardEntityCreate;

public class CreateBoardResponse extends BaseResponse {
    /**
     * Null until setBoardInfo is called, and nothing is checked on set.
     */
    private BoardEntityCreate boardInfo;

    public BoardEntityCreate getBoardInfo() {
        return boardInfo;
    }

    public void setBoardInfo(BoardEntityCreate boardInfo) {
        this.boardInfo = boardInfo;
    }
}
