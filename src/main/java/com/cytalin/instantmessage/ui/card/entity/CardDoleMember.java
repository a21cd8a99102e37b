/*
 * Carries only a photo path, read through its single getter.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class CardDoleMember extends BaseEntity {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }
}
