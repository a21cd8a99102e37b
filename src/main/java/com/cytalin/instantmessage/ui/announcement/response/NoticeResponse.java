/*
 * Holds the notice categories from a server reply, each a NoticeCategory, next to the fields
 * BaseResponse carries; columnList stays null until it is set.
 */
package com.cytalin.instantmessage.ui.announcement.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.announcement.entity.NoticeCategory;

import java.util.List;

public class NoticeResponse extends BaseResponse {
    private List<NoticeCategory> columnList;

    public List<NoticeCategory> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<NoticeCategory> columnList) {
        this.columnList = columnList;
    }
}
