/*
 * Response model extending BaseResponse that wraps one GuideDataEntity in result, with a plain
 * getter and setter; result is null until set.
 */
package com.cytalin.instantmessage.ui.compass.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.compass.entity.GuideDataEntity;

public class GuideResponse extends BaseResponse {
    private GuideDataEntity result;

    public GuideDataEntity getResult() {
        return result;
    }

    public void setResult(GuideDataEntity result) {
        this.result = result;
    }
}
