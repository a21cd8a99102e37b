/*
 * Read-only key id, title and archives value of one list entry, all strings that read null when
 * unset.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class ArchivedList extends BaseEntity {
    private String keyId;
    private String title;
    private String archives;

    public String getKeyId() {
        return keyId;
    }

    public String getTitle() {
        return title;
    }

    public String getArchives() {
        return archives;
    }
}
