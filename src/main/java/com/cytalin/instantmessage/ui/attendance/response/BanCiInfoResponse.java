/*
 * Carries one BanCiEntity under the name workrankInfo, while BanCiResponse holds a list of the
 * same type. The field is null until setWorkrankInfo is called.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;

public class BanCiInfoResponse extends BaseResponse {

    private BanCiEntity workrankInfo;

    public BanCiEntity getWorkrankInfo() {
        return workrankInfo;
    }

    public void setWorkrankInfo(BanCiEntity workrankInfo) {
        this.workrankInfo = workrankInfo;
    }
}
