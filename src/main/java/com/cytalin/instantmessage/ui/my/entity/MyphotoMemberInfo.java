package com.cytalin.instantmessage.ui.my.entity;

import java.io.Serializable;

/**
 * Serializable, so it can travel in an Intent or Bundle. The three read-only strings are filled
 * reflectively.
 */
public class MyphotoMemberInfo implements Serializable {
    private String photoPath;
    private String realName;
    private String mobile;

    public String getPhotoPath() {
        return photoPath;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }
}
