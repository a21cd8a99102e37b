package com.cytalin.instantmessage.ui.organ.neworgan.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class OrganManagerList extends BaseEntity {
    private String organId;
    private String organName;

    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }
}
