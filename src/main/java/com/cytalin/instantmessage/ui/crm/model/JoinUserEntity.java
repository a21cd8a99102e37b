/*
 * A member's id, display name and photo URL, all strings. There are getters only, so the values
 * come filled from outside.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class JoinUserEntity implements Serializable {
    private String memberId;
    private String realName;
    private String photoUrl;

    public String getMemberId() {
        return memberId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
