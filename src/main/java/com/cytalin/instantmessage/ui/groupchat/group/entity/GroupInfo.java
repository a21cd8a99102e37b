/*
 * Carries one group's data from the current user's point of view: group name and description, the
 * user's nickname and role in it, its top and do-not-disturb flags, and the member list. All flags
 * and types are held as strings such as "1" or "0", so callers compare them as text rather than
 * numbers. Unlike GroupDetailResult, none of the accessors lock.
 */
package com.cytalin.instantmessage.ui.groupchat.group.entity;

import java.util.List;

public class GroupInfo {
    // 群名称
    private String groupName;
    // 我在群中的昵称
    private String nickName;
    // 群介绍
    private String groupDesc;
    // 是否有新昵称标志：“1”是，“0”否
    private String nickFlag;
    // 公告
    private String anno;
    // 人员类型: 1群主，2管理员，3普通成员
    private String memberType;
    // 是否置顶，是否显示至顶层：1是，0否
    private String topFlag;
    // 是否免打扰 0免打扰 1正常
    private String assistantFlag;
    // 环信ID
    private String huanxinId;
    /**
     * Held as a plain string like huanxinId, with no format checks.
     */
    private String keyId;
    // 群成员
    private List<MemBerList> memberList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getNickFlag() {
        return nickFlag;
    }

    public void setNickFlag(String nickFlag) {
        this.nickFlag = nickFlag;
    }

    public String getAnno() {
        return anno;
    }

    public void setAnno(String anno) {
        this.anno = anno;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getAssistantFlag() {
        return assistantFlag;
    }

    public void setAssistantFlag(String assistantFlag) {
        this.assistantFlag = assistantFlag;
    }

    public String getHuanxinId() {
        return huanxinId;
    }

    public void setHuanxinId(String huanxinId) {
        this.huanxinId = huanxinId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * object's members too.
     */
    public List<MemBerList> getMemberList() {
        return memberList;
    }

    /**
     * Stores the passed reference as is; a null argument leaves getMemberList returning null.
     */
    public void setMemberList(List<MemBerList> memberList) {
        this.memberList = memberList;
    }
}
