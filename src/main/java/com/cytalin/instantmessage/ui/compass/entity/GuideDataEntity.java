/*
 * Wraps a list of GuideEntity items behind one getter; the list is null until something fills it.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

public class GuideDataEntity extends BaseEntity {
    private List<GuideEntity> guideList;

    public List<GuideEntity> getGuideList() {
        return guideList;
    }
}
