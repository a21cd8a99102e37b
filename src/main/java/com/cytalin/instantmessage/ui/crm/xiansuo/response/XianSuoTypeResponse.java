/*
 * Wraps a response's list of lead types. The list has no initializer, so it stays null unless the
 * payload fills it.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoTypyeEntity;

import java.util.List;

public class XianSuoTypeResponse extends BaseResponse {
    private List<XianSuoTypyeEntity> crmClueTypeList;

    public List<XianSuoTypyeEntity> getCrmClueTypeList() {
        return crmClueTypeList;
    }
}
