/*
 * One file attached to a report: a data type, a file name and a file path, each a read-only
 * string.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class ReportFile extends BaseEntity {
    private String dataType;
    private String fileName;
    private String filePath;

    public String getDataType() {
        return dataType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
