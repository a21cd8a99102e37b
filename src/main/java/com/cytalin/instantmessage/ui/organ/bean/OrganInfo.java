/*
 * One organization in a tree: its id, name and parent id, its own members, and its child
 * organizations, each of the same type.
 */
package com.cytalin.instantmessage.ui.organ.bean;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class OrganInfo extends BaseEntity {
    private String id;
    private String organName;
    private String parentsId;
    /**
     * Starts as an empty list, so a new instance returns an empty list here, not null.
     */
    private List<Memberlist> memberList = new ArrayList<Memberlist>();
    /**
     * Nests OrganInfo recursively; a leaf organization has an empty children list.
     */
    private List<OrganInfo> children = new ArrayList<OrganInfo>();

    public String getId() {
        return id;
    }

    public String getOrganName() {
        return organName;
    }

    public String getParentsId() {
        return parentsId;
    }

    public List<Memberlist> getMemberList() {
        return memberList;
    }

    public List<OrganInfo> getChildren() {
        return children;
    }
}
