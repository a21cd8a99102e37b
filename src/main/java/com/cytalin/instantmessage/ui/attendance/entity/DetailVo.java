/*
 * Bundles the task details with the approver and copy-to lists of one approval. Only getters
 * exist, so nothing in this class sets the fields, and each reads null until it is filled.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.ui.approval.entity.ApproverList;
import com.cytalin.instantmessage.ui.approval.entity.CCList;
import com.cytalin.instantmessage.ui.approval.entity.TaskDetails;

import java.util.List;

/**
 * 审批详情: 流程、审批人、抄送人
 */
public class DetailVo {

    private TaskDetails detailsVo;
    private List<ApproverList> approverList;
    private List<CCList> ccList;

    public TaskDetails getDetailsVo() {
        return detailsVo;
    }

    public List<ApproverList> getApproverList() {
        return approverList;
    }

    public List<CCList> getCcList() {
        return ccList;
    }
}
