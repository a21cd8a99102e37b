package com.cytalin.instantmessage.ui.approval.entity;

/**
 * A member an approval is copied to.
 */
public class CCList {
    private String ccUserName;
    private String ccUserPhoto;

    public String getCcUserName() {
        return ccUserName;
    }

    public String getCcUserPhoto() {
        return ccUserPhoto;
    }
}
