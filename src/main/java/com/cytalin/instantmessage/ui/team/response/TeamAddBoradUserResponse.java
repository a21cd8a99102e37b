/*
 * Response carrying the list of users who can be added to a board, alongside the BaseResponse
 * fields. resultList is null until set.
 */
package com.cytalin.instantmessage.ui.team.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.team.entity.AddBoradUser;

import java.util.List;

/**
 * 工作板通讯录人员
 *
 */
public class TeamAddBoradUserResponse extends BaseResponse {
    private List<AddBoradUser> resultList;

    public List<AddBoradUser> getResultList() {
        return resultList;
    }

    public void setResultList(List<AddBoradUser> resultList) {
        this.resultList = resultList;
    }

}
