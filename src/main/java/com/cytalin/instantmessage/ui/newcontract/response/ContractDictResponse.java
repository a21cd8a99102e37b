/*
 * dictList carries the ContractDictEntity entries in payload order. It may be null, and each
 * entry's select flag starts out false.
 */
package com.cytalin.instantmessage.ui.newcontract.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity;
import java.util.List;

/**
 * A contract dictionary.
 */
public class ContractDictResponse extends BaseResponse {
    private List<ContractDictEntity> dictList;

    public List<ContractDictEntity> getDictList() {
        return dictList;
    }
}
