/*
 * Extends BaseResponse with the two payload parts of the board-info reply: the board itself and
 * the current user's membership record. Either getter returns null if that part was never set.
 */
package com.cytalin.instantmessage.ui.assistant.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assistant.entity.BoardInfo;
import com.cytalin.instantmessage.ui.assistant.entity.BoarduserInfo;

public class BoardinfoResponse extends BaseResponse {
    private BoardInfo boardInfo;
    private BoarduserInfo boardUserInfo;

    public BoarduserInfo getBoardUserInfo() {
        return boardUserInfo;
    }

    public void setBoardUserInfo(BoarduserInfo boardUserInfo) {
        this.boardUserInfo = boardUserInfo;
    }

    public BoardInfo getBoardInfo() {
        return boardInfo;
    }

    public void setBoardInfo(BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }
}
