/*
 * Has a full constructor and setters but no getters. fileSize is a string stored as given, with no
 * unit or number check.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

/**
 * An uploaded image or file as a saved form sends it.
 */
public class ImgList implements Serializable {
    private String fileId;
    private String fileName;
    private String fileSize;

    /**
     * Leaves fileId, fileName and fileSize null until the setters run.
     */
    public ImgList() {
    }

    public ImgList(String fileId, String fileName, String fileSize) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
