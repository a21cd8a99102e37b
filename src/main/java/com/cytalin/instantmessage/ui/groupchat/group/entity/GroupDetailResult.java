/*
 * Holds the name, description, announcement, Huanxin ID and key of one group, with every getter
 * and setter synchronized on the instance. A single read or write is therefore atomic against
 * other accessors on the same object.
 */
package com.cytalin.instantmessage.ui.groupchat.group.entity;

public class GroupDetailResult{
    // 群名称
    private String groupName;
    // 群简介
    private String groupDesc;
    // 公告
    private String anno;
    // 环信ID
    private String huanxinId;
    // 群唯一标识
    private String keyId;

    /**
     * Each accessor locks the instance separately, so reading several fields in a row does not
     * give one consistent snapshot if another thread is setting them.
     */
    public synchronized String getGroupName() {
        return groupName;
    }

    public synchronized void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public synchronized String getGroupDesc() {
        return groupDesc;
    }

    public synchronized void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public synchronized String getAnno() {
        return anno;
    }

    public synchronized void setAnno(String anno) {
        this.anno = anno;
    }

    public synchronized String getHuanxinId() {
        return huanxinId;
    }

    public synchronized void setHuanxinId(String huanxinId) {
        this.huanxinId = huanxinId;
    }

    public synchronized String getKeyId() {
        return keyId;
    }

    public synchronized void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
