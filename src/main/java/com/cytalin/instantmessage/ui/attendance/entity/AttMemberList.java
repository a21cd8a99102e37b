/*
 * Read-only id and name of one attendance-group member. It is Serializable, so it can be put into
 * an Intent or Bundle.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import java.io.Serializable;

/**
 * 考勤组成员
 */
public class AttMemberList implements Serializable {

    private String memberId;
    private String memberName;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }
}
