/*
 * Tile data whose getters are named differently from the stored fields: getBoardId reads keyId,
 * getBoardName reads title and getBoardImage reads imagePath. boardList nests more tiles of the
 * same type, and it reads null when a tile carries none.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

/**
 * A tile of a board desk: a board (boardType 1) or a folder of boards (boardType 2).
 */
public class BoardFolderEntity extends BaseEntity {
    private String keyId;
    private String title;
    private String boardType;
    private String imagePath;
    private String archives;
    private List<BoardFolderEntity> boardList;

    public String getBoardId() {
        return keyId;
    }

    public String getBoardName() {
        return title;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getBoardImage() {
        return imagePath;
    }

    public String getArchives() {
        return archives;
    }

    public List<BoardFolderEntity> getBoardList() {
        return boardList;
    }
}
