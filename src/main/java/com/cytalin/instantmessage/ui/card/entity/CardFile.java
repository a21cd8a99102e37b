/*
 * Describes one file attached to a card: its own key id, the id of the card it belongs to, the
 * creator id and creation time, the file name and its size. The size is a string, not a number.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class CardFile extends BaseEntity {
    private String keyId;
    private String cardId;
    private String createId;
    private String createTime;
    private String fileName;
    private String fileSize;

    public String getKeyId() {
        return keyId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }
}
