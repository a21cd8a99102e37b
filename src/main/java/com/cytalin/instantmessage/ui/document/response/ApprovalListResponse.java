package com.cytalin.instantmessage.ui.document.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.document.entity.Approvallist;
import java.util.List;

/**
 * The processes a document may be sent through.
 */
public class ApprovalListResponse extends BaseResponse {
    private List<Approvallist> list;

    public List<Approvallist> getList() {
        return list;
    }
}
