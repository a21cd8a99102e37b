/*
 * Response model extending BaseResponse that wraps one CompassWorkProgrammeDetailEntity in result,
 * not a list. The getter returns whatever the setter last stored, or null before any call.
 */
package com.cytalin.instantmessage.ui.compass.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.compass.entity.CompassWorkProgrammeDetailEntity;

public class CompassWorkProgrammeDetailResponse extends BaseResponse {

    private CompassWorkProgrammeDetailEntity result;

    public CompassWorkProgrammeDetailEntity getResult() {
        return result;
    }

    public void setResult(CompassWorkProgrammeDetailEntity result) {
        this.result = result;
    }
}
