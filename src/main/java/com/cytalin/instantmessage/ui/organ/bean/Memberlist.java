/*
 * Holds one organization member: id, real name, photo, position, mobile number and organization
 * name. It has getters only, so the values must be filled from outside, such as by
 * deserialization.
 */
package com.cytalin.instantmessage.ui.organ.bean;

import com.cytalin.instantmessage.base.BaseEntity;

public class Memberlist extends BaseEntity {
    private String memberId;
    private String realName;
    private String photoPath;
    private String positionName;
    private String mobile;
    private String organName;

    public String getMemberId() {
        return memberId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrganName() {
        return organName;
    }
}
