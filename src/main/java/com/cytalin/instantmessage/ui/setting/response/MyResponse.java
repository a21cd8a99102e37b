package com.cytalin.instantmessage.ui.setting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.setting.entity.MemberInfo;

/**
 * Answer of /api/member/myinfo.json: the logged-in member's own record.
 */
public class MyResponse extends BaseResponse {
    private MemberInfo memberInfo;

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }
}
