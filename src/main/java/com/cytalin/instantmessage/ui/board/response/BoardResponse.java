/*
 * Groups nine separate lists of BoardEntity, from topList to followList, in one BaseResponse
 * subtype. Each list has its own plain getter and setter, and none is filled, copied or checked
 * here, so any list left unset reads as null. Because all nine share one element type, the
 * compiler does not catch a list passed to the wrong setter, so callers must match each list to
 * its field by name.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;

import java.util.List;

public class BoardResponse extends BaseResponse {
    /**
     * The same BoardEntity object may appear in more than one of these lists, since nothing here
     * keeps them disjoint.
     */
    private List<BoardEntity> topList;
    private List<BoardEntity> aboutList;
    private List<BoardEntity> organList;
    private List<BoardEntity> boardList;
    private List<BoardEntity> useList;
    private List<BoardEntity> pardList;
    private List<BoardEntity> myList;
    private List<BoardEntity> mappingList;
    private List<BoardEntity> followList;

    public List<BoardEntity> getAboutList() {
        return aboutList;
    }

    public void setAboutList(List<BoardEntity> aboutList) {
        this.aboutList = aboutList;
    }

    public List<BoardEntity> getOrganList() {
        return organList;
    }

    public void setOrganList(List<BoardEntity> organList) {
        this.organList = organList;
    }

    public List<BoardEntity> getBoardList() {
        return boardList;
    }

    public void setBoardList(List<BoardEntity> boardList) {
        this.boardList = boardList;
    }

    public List<BoardEntity> getUseList() {
        return useList;
    }

    public void setUseList(List<BoardEntity> useList) {
        this.useList = useList;
    }

    public List<BoardEntity> getPardList() {
        return pardList;
    }

    public void setPardList(List<BoardEntity> pardList) {
        this.pardList = pardList;
    }

    public List<BoardEntity> getMyList() {
        return myList;
    }

    public void setMyList(List<BoardEntity> myList) {
        this.myList = myList;
    }

    public List<BoardEntity> getTopList() {
        return topList;
    }

    public void setTopList(List<BoardEntity> topList) {
        this.topList = topList;
    }

    public List<BoardEntity> getMappingList() {
        return mappingList;
    }

    public void setMappingList(List<BoardEntity> mappingList) {
        this.mappingList = mappingList;
    }

    public List<BoardEntity> getFollowList() {
        return followList;
    }

    /**
     * The setter keeps the caller's reference, so later changes to that list show through
     * getFollowList.
     */
    public void setFollowList(List<BoardEntity> followList) {
        this.followList = followList;
    }
}
