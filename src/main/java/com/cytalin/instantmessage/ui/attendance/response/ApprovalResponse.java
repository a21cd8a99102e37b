/*
 * Base shape for single-approval responses: two String flags, a DetailVo and workrank data, each
 * behind a plain getter and setter. EvecApprovalResponse, ExtraWorkApprovalResponse,
 * GoOutApprovalResponse, KaoQinApprovalResponse and LeaveApprovalResponse extend it, and each adds
 * one apply object.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.DetailVo;
import com.cytalin.instantmessage.ui.attendance.entity.WorkRank;
import com.cytalin.instantmessage.ui.attendance.entity.WorkRankTime;

public class ApprovalResponse extends BaseResponse {

    /**
     * Held as a String rather than a boolean, so callers compare text; it is null until set.
     */
    private String isApprover;
    private String isSigner;
    private DetailVo detailVo;

    /**
     * workrank and workrankTime have separate setters and nothing ties them, so either may be set
     * without the other.
     */
    private WorkRank workrank;
    private WorkRankTime workrankTime;

    public String getIsApprover() {
        return isApprover;
    }

    public void setIsApprover(String isApprover) {
        this.isApprover = isApprover;
    }

    public String getIsSigner() {
        return isSigner;
    }

    public void setIsSigner(String isSigner) {
        this.isSigner = isSigner;
    }

    public DetailVo getDetailVo() {
        return detailVo;
    }

    public void setDetailVo(DetailVo detailVo) {
        this.detailVo = detailVo;
    }

    public WorkRank getWorkrank() {
        return workrank;
    }

    public void setWorkrank(WorkRank workrank) {
        this.workrank = workrank;
    }

    public WorkRankTime getWorkrankTime() {
        return workrankTime;
    }

    public void setWorkrankTime(WorkRankTime workrankTime) {
        this.workrankTime = workrankTime;
    }
}
