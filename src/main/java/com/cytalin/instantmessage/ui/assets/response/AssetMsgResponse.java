/*
 * Wraps a list of AssetMsgEntity under the name taskList, on top of what BaseResponse holds. The
 * accessors store and return the list reference as given.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.assets.entity.AssetMsgEntity;

import java.util.List;

public class AssetMsgResponse extends BaseResponse {
    private List<AssetMsgEntity> taskList;

    public List<AssetMsgEntity> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<AssetMsgEntity> taskList) {
        this.taskList = taskList;
    }
}
