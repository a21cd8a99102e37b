package com.cytalin.instantmessage.ui.newcontract.model;

/**
 * A file of a contract task.
 */
public class ContractTaskFileEntity {
    private String fileId;
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }
}
