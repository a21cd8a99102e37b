/*
 * Holds four lists of SearchList filter options on top of the BaseResponse fields.
 * SearchTaskActivity uses one instance as the parsed server reply and a second one as the user's
 * current selection, which it sends to the next screen as an intent extra.
 */
package com.cytalin.instantmessage.ui.my.Response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.my.entity.SearchList;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is what lets an instance go into Intent.putExtra; serialising succeeds only if the
 * lists and their SearchList elements can be serialised too.
 */
public class searchResponse extends BaseResponse implements Serializable{

    private List<SearchList> cardStatusList;
    private List<SearchList> organList;
    private List<SearchList> expireTypeList;
    private List<SearchList> archiveList;

    public List<SearchList> getCardStatusList() {
        return cardStatusList;
    }

    public void setCardStatusList(List<SearchList> cardStatusList) {
        this.cardStatusList = cardStatusList;
    }

    public List<SearchList> getOrganList() {
        return organList;
    }

    public void setOrganList(List<SearchList> organList) {
        this.organList = organList;
    }



    public List<SearchList> getExpireTypeList() {
        return expireTypeList;
    }

    public void setExpireTypeList(List<SearchList> expireTypeList) {
        this.expireTypeList = expireTypeList;
    }

    public List<SearchList> getArchiveList() {
        return archiveList;
    }

    public void setArchiveList(List<SearchList> archiveList) {
        this.archiveList = archiveList;
    }
}
