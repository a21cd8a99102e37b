/*
 * Carries two month strings, month and month1, plus a listDay list of DateEntity records. The
 * class neither relates the two month fields nor checks the list.
 */
package com.cytalin.instantmessage.ui.growthlog.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;

import java.util.List;

public class DateResponse extends BaseResponse {

    private String month;
    private String month1;
    private List<DateEntity> listDay;

    public String getMonth() {
        return month;
    }

    public String getMonth1() {
        return month1;
    }

    public List<DateEntity> getListDay() {
        return listDay;
    }
}
