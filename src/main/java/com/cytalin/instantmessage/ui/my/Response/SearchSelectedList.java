/*
 * Holder for four lists of SearchList entries (status, organisation, expire type and archive),
 * with the same fields as searchResponse. It has no BaseResponse parent and does not implement
 * Serializable, so it cannot be handed to Intent.putExtra as a Serializable.
 */
package com.cytalin.instantmessage.ui.my.Response;

import com.cytalin.instantmessage.ui.my.entity.SearchList;

import java.util.List;

public class SearchSelectedList {
    /**
     * Each setter keeps the given list itself, so later edits to that list show through the
     * getter.
     */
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
