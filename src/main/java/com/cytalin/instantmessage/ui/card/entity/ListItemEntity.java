/*
 * One list on a board: its key id, the id of its board, its title and type, and the cards it
 * holds. cardList has no initialiser, so it is null until something fills it.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

public class ListItemEntity extends BaseEntity {
    private String keyId;
    private String boardId;
    private String title;
    private String listType;
    private List<Card> cardList;

    public String getKeyId() {
        return keyId;
    }

    public String getBoardId() {
        return boardId;
    }

    public String getTitle() {
        return title;
    }

    public String getListType() {
        return listType;
    }

    public List<Card> getCardList() {
        return cardList;
    }
}
