/*
 * Unlike the list wrappers beside it, this response holds one ShangjiInfoEntity under the name
 * crmBusiOpportunity, on top of BaseResponse; the getter returns null until the setter runs.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ShangjiInfoEntity;

public class ShangjiInfoResponse extends BaseResponse {
    private ShangjiInfoEntity crmBusiOpportunity;

    public ShangjiInfoEntity getCrmBusiOpportunity() {
        return crmBusiOpportunity;
    }

    public void setCrmBusiOpportunity(ShangjiInfoEntity crmBusiOpportunity) {
        this.crmBusiOpportunity = crmBusiOpportunity;
    }
}
