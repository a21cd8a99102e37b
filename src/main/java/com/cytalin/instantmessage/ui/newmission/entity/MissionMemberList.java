package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MissionMemberList extends BaseEntity {
    private String realName;
    private String photoPath;

    public String getRealName() {
        return realName;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
