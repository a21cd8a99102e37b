/*
 * The payload's single object sits under the key items and is not a list despite the name;
 * getItems returns null when it is absent.
 */
package com.cytalin.instantmessage.ui.newcontract.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newcontract.model.ContractBaseInfoEntity;

/**
 * A contract's base information.
 */
public class ContractBaseInfoResponse extends BaseResponse {
    private ContractBaseInfoEntity items;

    public ContractBaseInfoEntity getItems() {
        return items;
    }
}
