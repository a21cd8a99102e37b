package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class CompassWorkProgrammeLabelEntity extends BaseEntity {
    private String labelTitle;
    private String labelAttr;

    public String getLabelTitle() {
        return labelTitle;
    }

    public String getLabelAttr() {
        return labelAttr;
    }
}
