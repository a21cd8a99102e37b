/*
 * Holds a list of organization-manager records from a server reply. The field is null until
 * filled.
 */
package com.cytalin.instantmessage.ui.organ.neworgan.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.organ.neworgan.entity.OrganManagerList;

import java.util.List;

public class OrganManagerListResponse extends BaseResponse {
    private List<OrganManagerList> organManagerList;

    public List<OrganManagerList> getOrganManagerList() {
        return organManagerList;
    }
}
