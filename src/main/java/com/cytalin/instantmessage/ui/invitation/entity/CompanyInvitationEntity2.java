/*
 * Read-only company search record. Field names copy the payload's snake_case keys (organ_name,
 * enable_flag), so renaming them breaks reflective filling.
 */
package com.cytalin.instantmessage.ui.invitation.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * A company found by name; enable_flag "1" takes applications.
 */
public class CompanyInvitationEntity2 extends BaseEntity {
    private String keyId;
    private String organ_name;
    private String enable_flag;

    public String getKeyId() {
        return keyId;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public String getEnable_flag() {
        return enable_flag;
    }
}
