/*
 * Carries a list of DeskEntity items alongside the BaseResponse members, with one plain getter and
 * setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.DeskEntity;

import java.util.List;

public class DeskBoardResponse extends BaseResponse {
    /**
     * Null until setDeskList is called.
     */
    private List<DeskEntity> deskList;

    public List<DeskEntity> getDeskList() {
        return deskList;
    }

    public void setDeskList(List<DeskEntity> deskList) {
        this.deskList = deskList;
    }
}
