/*
 * Adds a list of group members, as GroupMemberList entries, to BaseResponse's status fields;
 * resultList is null until set.
 */
package com.cytalin.instantmessage.ui.groupchat.group.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.groupchat.group.entity.GroupMemberList;

import java.util.List;

public class GrouplistResponse extends BaseResponse{
    /**
     * 群组成员keyId和name
     */
    private List<GroupMemberList> resultList;

    public List<GroupMemberList> getResultList() {
        return resultList;
    }

    public void setResultList(List<GroupMemberList> resultList) {
        this.resultList = resultList;
    }
}
