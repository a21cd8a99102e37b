/*
 * Gathers the data for one board view in a BaseResponse subtype: a BoardInfo, a list of
 * ActivityEntity items, and four flag or type values kept as strings. Each field has a plain
 * getter and setter with no checks or defaults, so any field left unset reads as null.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardInfo;
import com.cytalin.instantmessage.ui.card.entity.ActivityEntity;

import java.util.List;

public class BoardDataResponse extends BaseResponse {
    /**
     * The flags and memberType are raw strings, and nothing here limits which values they may
     * hold.
     */
    private String followFlag;
    private BoardInfo boardInfo;
    private String memberType;
    private String visibleFlag;
    private List<ActivityEntity> activityList;
    private String collectFlag;
    public String getFollowFlag() {
        return followFlag;
    }
    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }
    public BoardInfo getBoardInfo() {
        return boardInfo;
    }
    public void setBoardInfo(BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }
    public String getMemberType() {
        return memberType;
    }
    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
    public String getVisibleFlag() {
        return visibleFlag;
    }
    public void setVisibleFlag(String visibleFlag) {
        this.visibleFlag = visibleFlag;
    }
    public List<ActivityEntity> getActivityList() {
        return activityList;
    }
    /**
     * Stores the list reference itself rather than a copy.
     */
    public void setActivityList(List<ActivityEntity> activityList) {
        this.activityList = activityList;
    }
    public String getCollectFlag() {
        return collectFlag;
    }
    public void setCollectFlag(String collectFlag) {
        this.collectFlag = collectFlag;
    }
}
