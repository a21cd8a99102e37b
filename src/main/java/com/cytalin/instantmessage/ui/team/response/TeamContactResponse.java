/*
 * Response holding a list of TeamContactslist entries. Its accessors are named getGroupList and
 * setGroupList but read and write the contactsList field.
 */
package com.cytalin.instantmessage.ui.team.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.team.entity.TeamContactslist;

import java.util.List;

/**
 * 工作板通讯录人员
 *
 */
public class TeamContactResponse extends BaseResponse {
    private List<TeamContactslist> contactsList;

    public List<TeamContactslist> getGroupList() {
        return contactsList;
    }

    public void setGroupList(List<TeamContactslist> groupList) {
        this.contactsList = groupList;
    }

}
