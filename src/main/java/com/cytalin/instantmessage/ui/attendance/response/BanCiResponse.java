/*
 * Holds a list of BanCiEntity under workrankList, the plural counterpart of BanCiInfoResponse;
 * getWorkrankList returns null, not an empty list, until the setter runs.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;

import java.util.List;

public class BanCiResponse extends BaseResponse {

    private List<BanCiEntity> workrankList;

    public List<BanCiEntity> getWorkrankList() {
        return workrankList;
    }

    public void setWorkrankList(List<BanCiEntity> workrankList) {
        this.workrankList = workrankList;
    }

}
