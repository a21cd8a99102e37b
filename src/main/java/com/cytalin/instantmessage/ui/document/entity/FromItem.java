/*
 * Plain holder for an attached file's id, display name and path, each read and written through its
 * getter and setter with no checks, so any field may be null until set.
 */
package com.cytalin.instantmessage.ui.document.entity;

/**
 * A file attached to a document draft.
 */
public class FromItem {
    private String fileId;
    private String fileName;
    private String filepath;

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

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
