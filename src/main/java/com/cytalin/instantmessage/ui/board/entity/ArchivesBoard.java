/*
 * Read-only key id, title and image path of one board, all strings that read null when unset.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class ArchivesBoard extends BaseEntity {
    private String keyId;
    private String title;
    private String imagePath;

    public String getKeyId() {
        return keyId;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
