/*
 * Adds a list of ClueSrcEntity under crmClueSrcList to BaseResponse; the getter hands back the
 * stored list itself, so changes made through it alter this response.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ClueSrcEntity;

import java.util.List;

public class ClueSrcResponse extends BaseResponse {
	private List<ClueSrcEntity> crmClueSrcList;

    public List<ClueSrcEntity> getCrmClueSrcList() {
        return crmClueSrcList;
    }

    public void setCrmClueSrcList(List<ClueSrcEntity> crmClueSrcList) {
        this.crmClueSrcList = crmClueSrcList;
    }
}
