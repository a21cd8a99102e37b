package com.cytalin.instantmessage.ui.quan.entity;

import com.cytalin.instantmessage.ui.announcement.entity.Notice;

/**
 * One message of the circle helper: a notice with an optional picture and the page it links to.
 */
public class ResultList extends Notice {
    private String imgPath;
    private String url;

    public String getImgPath() {
        return imgPath;
    }

    public String getUrl() {
        return url;
    }
}
