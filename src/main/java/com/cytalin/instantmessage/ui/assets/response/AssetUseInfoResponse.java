/*
 * Carries usage information for one asset: the inventory-count time and status, a note explaining
 * any abnormality, and a use status. All four are kept as Strings with no parsing, so countTime
 * stays text rather than a date and the statuses are compared as text by whoever reads them.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;

public class AssetUseInfoResponse extends BaseResponse {
    private String countTime;            //盘点时间
    private String countStatus;          //盘点状态
    private String abnormalDescription;// 异常说明
    private String useStatus;

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public String getCountStatus() {
        return countStatus;
    }

    public void setCountStatus(String countStatus) {
        this.countStatus = countStatus;
    }

    public String getAbnormalDescription() {
        return abnormalDescription;
    }

    public void setAbnormalDescription(String abnormalDescription) {
        this.abnormalDescription = abnormalDescription;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
