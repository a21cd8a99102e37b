/*
 * The logged-in member's name, sex, mobile, signature and photo path, with getters only.
 * Implements Serializable, so it can travel whole in an Intent or Bundle.
 */
package com.cytalin.instantmessage.ui.setting.entity;

import java.io.Serializable;

/**
 * The logged-in member's profile. Sex is "2" for man, "1" for woman.
 */
public class MemberInfo implements Serializable {
    private String realName;
    private String sex;
    private String mobile;
    private String signature;
    private String photoPath;

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSignature() {
        return signature;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
