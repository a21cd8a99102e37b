/*
 * Response model for an approval list. It adds a category code and a list of ProcInsList records,
 * the item type DoneApprovalListAdapter renders, to the BaseResponse fields.
 */
package com.cytalin.instantmessage.ui.approval.entity;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class ApprovalData extends BaseResponse{
    private String categoryCode;

    private List<ProcInsList> list;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public List<ProcInsList> getList() {
        return list;
    }

    public void setList(List<ProcInsList> list) {
        this.list = list;
    }

}
