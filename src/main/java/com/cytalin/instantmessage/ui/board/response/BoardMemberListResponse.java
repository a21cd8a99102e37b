/*
 * Holds a list of BoardMemberEntity items on top of the BaseResponse members, with a plain getter
 * and setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;

import java.util.List;

public class BoardMemberListResponse extends BaseResponse {
    /**
     * Null until setResultList is called.
     */
    private List<BoardMemberEntity> resultList;

    public List<BoardMemberEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<BoardMemberEntity> resultList) {
        this.resultList = resultList;
    }

}
