/*
 * Plain holder pairing a board with a member, each by id and name. It has getters and setters and
 * no logic, so the fields are set one by one by whoever builds it.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class BoardCallBackEntity extends BaseEntity {
    private String boardId;
    private String boardName;
    private String memberId;
    private String memberName;

    public String getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
