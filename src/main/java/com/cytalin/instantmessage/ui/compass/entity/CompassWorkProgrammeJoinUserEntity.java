package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class CompassWorkProgrammeJoinUserEntity extends BaseEntity {
    private String realName;
    private String photoPath;

    public String getRealName() {
        return realName;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
