/*
 * An UploadFile with one extra setter, lower-case setfileSize.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;

public class FileList extends UploadFile {

    /**
     * Passes the value straight to the inherited setFileSize.
     */
    public void setfileSize(String fileSize) {
        setFileSize(fileSize);
    }
}
