/*
 * Holds one page of contract records from a server reply. The list field has no initializer, so
 * getContractList returns null until something fills it.
 */
package com.cytalin.instantmessage.ui.newcontract.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newcontract.model.ContractMagementEntity;
import java.util.List;

/**
 * A page of contracts.
 */
public class ContractMagementResponse extends BaseResponse {
    private List<ContractMagementEntity> contractList;

    public List<ContractMagementEntity> getContractList() {
        return contractList;
    }
}
