/*
 * Read-only holder of one task message. Every value, including createTime and the isRelaCard flag,
 * is kept as a string.
 */
package com.cytalin.instantmessage.ui.assets.entity;

/**
 * One asset task message.
 */
public class AssetMsgEntity {
    private String keyId;
    private String taskName;
    private String taskType;
    private String createTime;
    /**
     * A String, not a boolean, so callers must compare its text to learn the flag.
     */
    private String isRelaCard;

    public String getKeyId() {
        return keyId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsRelaCard() {
        return isRelaCard;
    }
}
