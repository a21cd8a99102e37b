/*
 * Bean that pairs a selection flag and title with a list of AssetTypeList entries. The setter
 * stores the reference it is given and the getter returns that same list, so the caller and the
 * bean share one list.
 */
package com.cytalin.instantmessage.ui.assets.entity;

import java.util.List;

public class AssetSelectEntitiy {
    /**
     * The flag is a String, not a boolean, and this class does not interpret its values.
     */
    private String isselect;
    private String selecttitle;
    private List<AssetTypeList> assettypelist;
    public List<AssetTypeList> getAssettypelist() {
        return assettypelist;
    }

    public void setAssettypelist(List<AssetTypeList> assettypelist) {
        this.assettypelist = assettypelist;
    }

    public String getSelecttitle() {
        return selecttitle;
    }

    public void setSelecttitle(String selecttitle) {
        this.selecttitle = selecttitle;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }
}
