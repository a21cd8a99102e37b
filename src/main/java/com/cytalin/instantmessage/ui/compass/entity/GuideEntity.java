/*
 * Carries the five values used to create a guide: title, content, begin and end times, and
 * mobileId, each a String with a plain getter and setter. The field names match ones in
 * CompassWorkProgrammeDetailEntity, but this class does not extend it.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 创建参加任务
 */
public class GuideEntity extends BaseEntity {
    private String guideTitle;
    private String guideContent;
    /**
     * Begin and end are unchecked text; nothing here requires the end to follow the begin.
     */
    private String guideBegin;
    private String guideEnd;
    private String mobileId;

    public String getGuideTitle() {
        return guideTitle;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public String getGuideContent() {
        return guideContent;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    public String getGuideBegin() {
        return guideBegin;
    }

    public void setGuideBegin(String guideBegin) {
        this.guideBegin = guideBegin;
    }

    public String getGuideEnd() {
        return guideEnd;
    }

    public void setGuideEnd(String guideEnd) {
        this.guideEnd = guideEnd;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

}
