package com.cytalin.instantmessage.ui.organ.bean;

import com.cytalin.instantmessage.base.BaseEntity;

public class PlatFormUser extends BaseEntity {
    private String keyId;
    private String realName;
    private String mobile;
    private String photoPath;

    public String getKeyId() {
        return keyId;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
