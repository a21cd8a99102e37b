/*
 * Read-only board id, title and image path. The id field is named boardId here, not keyId as in
 * the other board records.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class InductionBoardEntity extends BaseEntity {
    private String boardId;
    private String title;
    private String imagePath;

    public String getBoardId() {
        return boardId;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
