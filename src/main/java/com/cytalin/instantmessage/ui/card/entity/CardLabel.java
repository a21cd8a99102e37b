/*
 * A label given as a title and an attribute string; CompassWorkProgrammeLabelEntity extends it
 * unchanged.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class CardLabel extends BaseEntity {
    private String labelTitle;
    private String labelAttr;

    public String getLabelTitle() {
        return labelTitle;
    }

    public String getLabelAttr() {
        return labelAttr;
    }
}
