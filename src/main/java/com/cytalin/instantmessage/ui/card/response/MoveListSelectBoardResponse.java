/*
 * Response type that adds two separate lists of MoveListSelectBoardEntity to BaseResponse, named
 * pardList and myList. Each list is stored and returned by reference, is independent of the other,
 * and stays null until its own setter is called.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;

import java.util.List;

public class MoveListSelectBoardResponse extends BaseResponse {
    private List<MoveListSelectBoardEntity> pardList;
    private List<MoveListSelectBoardEntity> myList;

    public List<MoveListSelectBoardEntity> getPardList() {
        return pardList;
    }

    public void setPardList(List<MoveListSelectBoardEntity> pardList) {
        this.pardList = pardList;
    }

    public List<MoveListSelectBoardEntity> getMyList() {
        return myList;
    }

    public void setMyList(List<MoveListSelectBoardEntity> myList) {
        this.myList = myList;
    }
}
