/*
 * Holds a single BoardInfo in the returnEntity field, on top of the BaseResponse members.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardInfo;

public class BoardInfoResponse extends BaseResponse {
    /**
     * Stays null until setReturnEntity is called.
     */
    private BoardInfo returnEntity;

    public BoardInfo getReturnEntity() {
        return returnEntity;
    }

    public void setReturnEntity(BoardInfo returnEntity) {
        this.returnEntity = returnEntity;
    }


}
