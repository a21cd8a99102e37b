package com.cytalin.instantmessage.ui.team.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class AddBoradUser extends BaseEntity {
    private String memberId;
    private String realName;
    private String photoPath;
    private String joinFlag;

    public String getMemberId() {
        return memberId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(String joinFlag) {
        this.joinFlag = joinFlag;
    }
}
