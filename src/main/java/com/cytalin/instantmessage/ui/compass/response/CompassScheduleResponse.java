/*
 * Response model extending BaseResponse whose result holds a list of CompassScheduleEntity items.
 * The setter stores the list as given, and the getter returns null until it is set.
 */
package com.cytalin.instantmessage.ui.compass.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.compass.entity.CompassScheduleEntity;

import java.util.List;

public class CompassScheduleResponse extends BaseResponse {
    private List<CompassScheduleEntity> result;

    public List<CompassScheduleEntity> getResult() {
        return result;
    }

    public void setResult(List<CompassScheduleEntity> result) {
        this.result = result;
    }
}
