/*
 * Carries a list of ShangjiGenjinEntity items under the plain field name list, on top of
 * BaseResponse; the getter returns null until the setter runs.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ShangjiGenjinEntity;

import java.util.List;

public class ShangjiGenjinResponse extends BaseResponse {
    private List<ShangjiGenjinEntity> list;

    public List<ShangjiGenjinEntity> getList() {
        return list;
    }

    public void setList(List<ShangjiGenjinEntity> list) {
        this.list = list;
    }
}
