/*
 * Wraps a list of ResourceEntity under the name list; setList keeps the caller's reference, and
 * getList returns null until it is set.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.ResourceEntity;

import java.util.List;

public class ResourceResponse extends BaseResponse {

    private List<ResourceEntity> list;

    public List<ResourceEntity> getList() {
        return list;
    }

    public void setList(List<ResourceEntity> list) {
        this.list = list;
    }
}
