package com.cytalin.instantmessage.ui.organ.bean;

import com.cytalin.instantmessage.base.BaseEntity;

public class MemApply extends BaseEntity {
    private String keyId;
    private String organId;
    private String organName;
    private String memberId;
    private String realName;
    private String photoPath;
    private String status;

    public String getKeyId() {
        return keyId;
    }

    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
