/*
 * A write-only record of one report item's answer: item id, attribute name, value and its display
 * title, data type, and lists of attached files, images and videos. It has setters and no getters,
 * so these methods cannot read its values back.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

public class JsonModel extends BaseEntity {
    private String reportItemId;
    private String attrName;
    private String attrValue;
    private String attrValueTitle;
    private String dataType;
    /**
     * Each list setter stores the caller's list reference rather than a copy, so later changes to
     * that list show up here.
     */
    private List<FileList> fileList;
    private List<ImageList> imageList;
    /**
     * VideoList extends ImageList, so a video entry has the same fields as an image entry.
     */
    private List<VideoList> videoList;

    public void setReportItemId(String reportItemId) {
        this.reportItemId = reportItemId;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public void setAttrValueTitle(String attrValueTitle) {
        this.attrValueTitle = attrValueTitle;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setFileList(List<FileList> fileList) {
        this.fileList = fileList;
    }

    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }

    public void setVideoList(List<VideoList> videoList) {
        this.videoList = videoList;
    }
}
