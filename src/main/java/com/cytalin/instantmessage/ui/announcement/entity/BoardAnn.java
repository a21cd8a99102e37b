/*
 * A board announcement as parsed data: key id, title, content, image path and creation time, all
 * read-only, on top of the fields BaseEntity holds.
 */
package com.cytalin.instantmessage.ui.announcement.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class BoardAnn extends BaseEntity {
    private String keyId;
    private String annoTitle;
    private String annoContent;
    private String imgPath;
    private String createTime;

    public String getKeyId() {
        return keyId;
    }

    public String getAnnoTitle() {
        return annoTitle;
    }

    public String getAnnoContent() {
        return annoContent;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getCreateTime() {
        return createTime;
    }
}
