/*
 * Plain data holder for one board: its id, photo, name and the members listed under it, exposed
 * through getters and setters with no checks. memberList is stored and returned as the same
 * reference, so changes made through either side are shared.
 */
package com.cytalin.instantmessage.ui.membermanagement.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

public class MemManagementBoard extends BaseEntity {
    private String boardId;
    private String boardPhoto;
    private String boardName;
    private List<MemManagementMem> memberList;

    public List<MemManagementMem> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemManagementMem> memberList) {
        this.memberList = memberList;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getBoardPhoto() {
        return boardPhoto;
    }

    public void setBoardPhoto(String boardPhoto) {
        this.boardPhoto = boardPhoto;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }
}
