/*
 * Read-only description and settings of one board: title, intro, type and typeName, image path,
 * visibleRange, taskVisible, joinType, collectFlag, addMemberJuris, memberType, boardBelong,
 * organName and createName. Every value, flags included, is a string, so callers compare them as
 * text rather than as booleans. Any field that is absent reads null, since the class has no
 * setters or defaults.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class BoardInfo extends BaseEntity {
    private String title;
    private String intro;
    private String type;
    private String typeName;
    private String imagePath;
    private String visibleRange;
    private String taskVisible;
    private String joinType;
    private String collectFlag;
    private String addMemberJuris;
    private String memberType;
    private String boardBelong;
    private String organName;
    private String createName;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVisibleRange() {
        return visibleRange;
    }

    public String getTaskVisible() {
        return taskVisible;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getCollectFlag() {
        return collectFlag;
    }

    public String getAddMemberJuris() {
        return addMemberJuris;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getBoardBelong() {
        return boardBelong;
    }

    public String getOrganName() {
        return organName;
    }

    public String getCreateName() {
        return createName;
    }
}
