/*
 * Response carrying a list of MemlistResult member entries alongside the BaseResponse fields.
 * getResultList returns the stored list itself, or null if it was never set.
 */
package com.cytalin.instantmessage.ui.team.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.team.entity.MemlistResult;

import java.util.List;

/**
 * 工作板通讯录人员
 *
 */
public class TeamMemberListResponse extends BaseResponse {
    private List<MemlistResult> resultList;

    public List<MemlistResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<MemlistResult> resultList) {
        this.resultList = resultList;
    }

}
