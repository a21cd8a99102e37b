/*
 * Adds a list of ShangJiEntity items under the field name list to the BaseResponse content; the
 * getter returns the stored reference, or null if unset.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ShangJiEntity;

import java.util.List;

public class ShangjiResponse extends BaseResponse {
    private List<ShangJiEntity> list;

    public List<ShangJiEntity> getList() {
        return list;
    }

    public void setList(List<ShangJiEntity> list) {
        this.list = list;
    }
}
