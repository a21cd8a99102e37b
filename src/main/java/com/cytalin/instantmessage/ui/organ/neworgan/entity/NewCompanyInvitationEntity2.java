/*
 * Holds a company found by a search, as a key id, name and enable flag. It has getters only.
 */
package com.cytalin.instantmessage.ui.organ.neworgan.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * A company found by name; enableFlag "1" takes applications.
 */
public class NewCompanyInvitationEntity2 extends BaseEntity {
    private String keyId;
    private String organName;
    /**
     * A String, so the "1" check in the class comment needs equals, not ==.
     */
    private String enableFlag;

    public String getKeyId() {
        return keyId;
    }

    public String getOrganName() {
        return organName;
    }

    public String getEnableFlag() {
        return enableFlag;
    }
}
