/*
 * Read-only holder of one return record's times and names, all kept as strings with no date
 * parsing.
 */
package com.cytalin.instantmessage.ui.assets.entity;

/**
 * One return record of an asset.
 */
public class AssetReturnList {
    private String createTime;
    private String memberName;
    private String returnTime;
    private String returnUserName;

    public String getCreateTime() {
        return createTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getReturnUserName() {
        return returnUserName;
    }
}
