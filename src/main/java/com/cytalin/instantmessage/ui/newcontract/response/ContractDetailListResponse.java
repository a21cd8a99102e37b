/*
 * items holds one ContractDetailListEntity object, not a list, despite both names; it is null when
 * the payload omits it.
 */
package com.cytalin.instantmessage.ui.newcontract.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newcontract.model.ContractDetailListEntity;

/**
 * A contract's attachments, goods and provisions.
 */
public class ContractDetailListResponse extends BaseResponse {
    private ContractDetailListEntity items;

    public ContractDetailListEntity getItems() {
        return items;
    }
}
