/*
 * Response model carrying two separate lists of PlatFormUser, contactsList and searchList, on top
 * of the fields inherited from BaseResponse; each list is stored and returned exactly as given,
 * with no null handling.
 */
package com.cytalin.instantmessage.ui.organ.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.organ.bean.PlatFormUser;

import java.util.List;

public class ContactResponse extends BaseResponse {
    private List<PlatFormUser> contactsList;
    private List<PlatFormUser> searchList;

    public List<PlatFormUser> getContactsList() {
        return contactsList;
    }

    public void setContactsList(List<PlatFormUser> contactsList) {
        this.contactsList = contactsList;
    }

    public List<PlatFormUser> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<PlatFormUser> searchList) {
        this.searchList = searchList;
    }
}
