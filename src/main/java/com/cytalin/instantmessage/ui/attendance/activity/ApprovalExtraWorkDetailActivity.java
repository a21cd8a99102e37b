/*
 * Configures the shared approval-detail screen for overtime requests: the constructor gives the
 * base its title, request URL and response class, and applyOf turns each parsed response into one
 * flat string array for display.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.attendance.entity.ExtraWorkEntity;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalResponse;
import com.cytalin.instantmessage.ui.attendance.response.ExtraWorkApprovalResponse;

/**
 * 加班审批详情
 */
public class ApprovalExtraWorkDetailActivity extends ApprovalBuKaDetailActivity {

    public ApprovalExtraWorkDetailActivity() {
        super("加班审批详情", HttpConfig.GETEXTRAWORKAPPLYFORM, ExtraWorkApprovalResponse.class);
    }

    @Override
    protected String[] applyOf(ApprovalResponse object) {
        ExtraWorkEntity apply = ((ExtraWorkApprovalResponse) object).getWorkApply();
        if (apply == null) {
            return null;
        }
        // Six task and applicant values come first, then label/value pairs. The duration joins
        // hours and minutes, so 2 and 30 give "2小时30分钟".
        return new String[]{apply.getTaskId(), apply.getCreateName(), apply.getCreatePhoto(), apply.getCreateTime(), apply.getReason(), apply.getCardId(),
                "开始时间", apply.getStartTime(), "结束时间", apply.getEndTime(), "加班时长", apply.getUsedHour() + "小时" + apply.getUsedMinute() + "分钟"};
    }
}
