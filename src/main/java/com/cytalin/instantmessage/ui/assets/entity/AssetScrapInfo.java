/*
 * Holds a scrap record's reason, title and time as three String fields with plain accessors and no
 * validation.
 */
package com.cytalin.instantmessage.ui.assets.entity;

public class AssetScrapInfo {

    private String scrapReason;
    private String scrapTitle;
    /**
     * The time is raw text; no date parsing happens in this class.
     */
    private String scrapTime;

    public String getScrapReason() {
        return scrapReason;
    }

    public void setScrapReason(String scrapReason) {
        this.scrapReason = scrapReason;
    }

    public String getScrapTitle() {
        return scrapTitle;
    }

    public void setScrapTitle(String scrapTitle) {
        this.scrapTitle = scrapTitle;
    }

    public String getScrapTime() {
        return scrapTime;
    }

    public void setScrapTime(String scrapTime) {
        this.scrapTime = scrapTime;
    }
}
