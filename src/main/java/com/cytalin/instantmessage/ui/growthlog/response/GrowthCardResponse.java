package com.cytalin.instantmessage.ui.growthlog.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.growthlog.entity.EvaluateList;
import com.cytalin.instantmessage.ui.growthlog.entity.GrowthCard;

import java.util.List;

/**
 * The member's cards of the chosen day, week or month, with the evaluations of those days.
 */
public class GrowthCardResponse extends BaseResponse {
    private List<GrowthCard> list;
    private List<EvaluateList> evaluateList;

    public List<GrowthCard> getList() {
        return list;
    }

    public List<EvaluateList> getEvaluateList() {
        return evaluateList;
    }
}
