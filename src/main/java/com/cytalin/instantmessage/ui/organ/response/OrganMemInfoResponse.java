/*
 * Response model extending BaseResponse with a single Memberlist held in the field reuslt, exposed
 * through a plain getter and setter.
 */
package com.cytalin.instantmessage.ui.organ.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.organ.bean.Memberlist;

public class OrganMemInfoResponse extends BaseResponse {
    private Memberlist reuslt;

    public Memberlist getReuslt() {
        return reuslt;
    }

    public void setReuslt(Memberlist reuslt) {
        this.reuslt = reuslt;
    }
}
