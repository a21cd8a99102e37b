/*
 * Response wrapping a single ReturnEntity with board details, alongside the BaseResponse fields.
 * returnEntity stays null until set.
 */
package com.cytalin.instantmessage.ui.team.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.team.entity.ReturnEntity;

/**
 * 工作板详情
 *
 */
public class TeamDetailResponse extends BaseResponse {
    private ReturnEntity returnEntity;

    public ReturnEntity getReturnEntity() {
        return returnEntity;
    }

    public void setReturnEntity(ReturnEntity returnEntity) {
        this.returnEntity = returnEntity;
    }
}
