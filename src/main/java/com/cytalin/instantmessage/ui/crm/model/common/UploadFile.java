/*
 * Holds an upload's id, name and local path as public fields with accessors, plus size and time
 * strings. It is Serializable, so lists of uploads can travel in a Bundle. Nothing here checks or
 * links the values.
 */
package com.cytalin.instantmessage.ui.crm.model.common;

import java.io.Serializable;

/**
 * An uploaded (or picked) image or file as the forms show it.
 */
public class UploadFile implements Serializable {
    public String fileId;
    public String fileName;
    /**
     * filePath and fileId are independent: the three-argument constructor stores both without
     * checking either.
     */
    public String filePath;
    /**
     * No constructor sets fileSize or fileTime, so both stay null until their setters run.
     */
    private String fileSize;
    private String fileTime;

    public UploadFile() {
    }

    /**
     * The argument order is name, then path, then id, which differs from the field order, so
     * passing them in field order swaps id and name.
     */
    public UploadFile(String fileName, String filePath, String fileId) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }
}
