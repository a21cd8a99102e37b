/*
 * Server response whose data is the list of approval types, alongside the fields BaseResponse
 * carries.
 */
package com.cytalin.instantmessage.ui.approval.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalTypeEntity;
import java.util.List;

/**
 * The approval templates one may start.
 */
public class ApprovalTypeResponse extends BaseResponse {
    private List<ApprovalTypeEntity> data;

    public List<ApprovalTypeEntity> getData() {
        return data;
    }
}
