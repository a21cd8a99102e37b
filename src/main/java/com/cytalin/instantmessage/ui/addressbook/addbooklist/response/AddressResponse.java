/*
 * Carries an address-book member list of GroupMemberBean entries, on top of the fields inherited
 * from BaseResponse, through a plain getter and setter.
 */
package com.cytalin.instantmessage.ui.addressbook.addbooklist.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.GroupMemberBean;

import java.util.List;

public class AddressResponse extends BaseResponse {
    private List<GroupMemberBean> memberInfo;

    public List<GroupMemberBean> getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(List<GroupMemberBean> memberInfo) {
        this.memberInfo = memberInfo;
    }
}
