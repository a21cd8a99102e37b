/*
 * Carries a list of BoardSelectTeamEntity items on top of the BaseResponse members through a plain
 * getter and setter.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardSelectTeamEntity;

import java.util.List;

public class BoardSelectTeamResponse extends BaseResponse {
    private List<BoardSelectTeamEntity> resultList;

    public List<BoardSelectTeamEntity> getResultList() {
        return resultList;
    }

    /**
     * Stores the reference as given, including null.
     */
    public void setResultList(List<BoardSelectTeamEntity> resultList) {
        this.resultList = resultList;
    }
}
