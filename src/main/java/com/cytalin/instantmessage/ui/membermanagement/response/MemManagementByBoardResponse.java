/*
 * Response wrapper extending BaseResponse that carries the list of MemManagementBoard entries; the
 * list is stored and returned as given, and stays null until set.
 */
package com.cytalin.instantmessage.ui.membermanagement.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemManagementBoard;

import java.util.List;

public class MemManagementByBoardResponse extends BaseResponse {
    private List<MemManagementBoard> list;

    public List<MemManagementBoard> getList() {
        return list;
    }

    public void setList(List<MemManagementBoard> list) {
        this.list = list;
    }
}
