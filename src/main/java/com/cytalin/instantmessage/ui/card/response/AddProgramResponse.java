/*
 * Response type that adds a single Program, named resultMap, on top of what BaseResponse carries;
 * it stays null until set.
 */
package com.cytalin.instantmessage.ui.card.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.card.entity.Program;

public class AddProgramResponse extends BaseResponse {
    private Program resultMap;

    public Program getResultMap() {
        return resultMap;
    }

    public void setResultMap(Program resultMap) {
        this.resultMap = resultMap;
    }
}
