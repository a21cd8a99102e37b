/*
 * Wraps a response's lead list. The list has no initializer, so it stays null unless the payload
 * supplies it.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoEntity;

import java.util.List;

public class XianSuoResponse extends BaseResponse {
    private List<XianSuoEntity> clueList;

    public List<XianSuoEntity> getClueList() {
        return clueList;
    }
}
