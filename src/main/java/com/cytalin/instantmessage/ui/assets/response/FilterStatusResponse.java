/*
 * Response wrapping a dictionary list of FilterEntity entries, stored and returned by reference
 * without copying.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;

import java.util.List;

public class FilterStatusResponse extends BaseResponse {
        private List<FilterEntity> dictList;

    public List<FilterEntity> getDictList() {
        return dictList;
    }

    public void setDictList(List<FilterEntity> dictList) {
        this.dictList = dictList;
    }
}
