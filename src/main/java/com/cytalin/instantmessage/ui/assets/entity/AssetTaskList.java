/*
 * Read-only holder of one stocktake task with its progress. Status comes both as a code and as a
 * display name, and both counts are strings.
 */
package com.cytalin.instantmessage.ui.assets.entity;

/**
 * One stocktake task with its progress.
 */
public class AssetTaskList {
    private String keyId;
    private String countName;
    /**
     * countStatus is the code to compare against; countStatusName is the text to show. They are
     * two separate fields.
     */
    private String countStatus;
    private String countStatusName;
    /**
     * count and allCount are strings, so showing progress means parsing both; for example, "3" and
     * "10" give 3 of 10 assets counted.
     */
    private String count;
    private String allCount;
    private String createTime;
    private String createrUserName;

    public String getKeyId() {
        return keyId;
    }

    public String getCountName() {
        return countName;
    }

    public String getCountStatus() {
        return countStatus;
    }

    public String getCountStatusName() {
        return countStatusName;
    }

    public String getCount() {
        return count;
    }

    public String getAllCount() {
        return allCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreaterUserName() {
        return createrUserName;
    }
}
