/*
 * Configures the shared approval-detail screen for outing requests: the constructor supplies
 * title, URL and response class, and applyOf flattens the outing record into display strings.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.attendance.entity.GoOutEntity;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalResponse;
import com.cytalin.instantmessage.ui.attendance.response.GoOutApprovalResponse;

/**
 * 外出审批详情
 */
public class ApprovalGoOutDetailActivity extends ApprovalBuKaDetailActivity {

    public ApprovalGoOutDetailActivity() {
        super("外出审批详情", HttpConfig.GETGOOUTAPPLYFORM, GoOutApprovalResponse.class);
    }

    @Override
    protected String[] applyOf(ApprovalResponse object) {
        GoOutEntity apply = ((GoOutApprovalResponse) object).getOutApply();
        if (apply == null) {
            return null;
        }
        // The first six values are in the same order as the overtime array. Four label/value pairs
        // follow, with the location first and the duration passed on as the server's text.
        return new String[]{apply.getTaskId(), apply.getCreateName(), apply.getCreatePhoto(), apply.getCreateTime(), apply.getReason(), apply.getCardId(),
                "外出地点", apply.getLocationName(), "开始时间", apply.getStartTime(), "结束时间", apply.getEndTime(), "外出时长", apply.getTimeUsed()};
    }
}
