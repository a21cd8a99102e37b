/*
 * Adds a list of GroupDetailResult entries to BaseResponse's status fields; resultList stays null
 * until it is set.
 */
package com.cytalin.instantmessage.ui.groupchat.group.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.groupchat.group.entity.GroupDetailResult;

import java.util.List;

public class GroupDetailResponse extends BaseResponse {
    private List<GroupDetailResult> resultList;

    public List<GroupDetailResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<GroupDetailResult> resultList) {
        this.resultList = resultList;
    }
}
