/*
 * A board offered as the destination of a move: key id, title and image path. Key id and title can
 * be set through a constructor or setters, while the image path has only a getter.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MoveListSelectBoardEntity extends BaseEntity {
    private String keyId;
    private String title;
    private String imagePath;

    public MoveListSelectBoardEntity() {
    }

    /**
     * The title comes first and the keyId second, the reverse of the field order, so swapping the
     * arguments mixes up the two values silently.
     */
    public MoveListSelectBoardEntity(String title, String keyId) {
        this.title = title;
        this.keyId = keyId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
