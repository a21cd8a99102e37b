/*
 * Groups task cards under a type code, an icon resource id and a display name. The card list stays
 * null until setCard is called.
 */
package com.cytalin.instantmessage.ui.my.entity;

import com.cytalin.instantmessage.ui.card.entity.Card;

import java.util.List;

public class MyTaskModel {
    private String groupName;
    // 类型，（1：过期任务，2：待办任务，3：进行中任务，4：完成任务，5：挂起任务，6：归档任务，7：关注任务，8：活动）
    public String type;
    private int typeResId;
    /**
     * Null until setCard is called, so readers of getCard must handle null.
     */
    private List<Card> card;

    public MyTaskModel(String type, int typeResId, String groupName) {
        this.type = type;
        this.typeResId = typeResId;
        this.groupName = groupName;
    }

    /**
     * Codes are strings and must be compared with equals; "5" (TYPE_GUAQI) and "6" (TYPE_ARCHIVED)
     * are declared out of numeric order, but their values match the type comment above.
     */
    public static final String TYPE_EXPIRE = "1";
    public static final String TYPE_WAIT = "2";
    public static final String TYPE_DOING = "3";
    public static final String TYPE_COMPLETE = "4";
    public static final String TYPE_ARCHIVED = "6";
    public static final String TYPE_GUAQI = "5";
    public static final String TYPE_FOLLOW = "7";
    public static final String TYPE_ACTIVITY = "8";

    public List<Card> getCard() {
        return card;
    }

    public void setCard(List<Card> card) {
        this.card = card;
    }

    public int getTypeResId() {
        return typeResId;
    }

    public void setTypeResId(int typeResId) {
        this.typeResId = typeResId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
