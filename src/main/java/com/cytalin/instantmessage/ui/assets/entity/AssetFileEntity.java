package com.cytalin.instantmessage.ui.assets.entity;

/**
 * A file attached to an asset.
 */
public class AssetFileEntity {
    private String fileId;
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }
}
