/*
 * Login response that extends BaseResponse with three resource sections. resourceXt and resourceOr
 * share the NewXXZXInfo shape of host paths and key id, while resourceIm uses Resourceim. Each is
 * a plain getter and setter pair with no checks, so any section absent from a reply stays null.
 */
package com.cytalin.instantmessage.ui.login.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.login.entity.NewXXZXInfo;
import com.cytalin.instantmessage.ui.login.entity.Resourceim;

public class XXZXLoginResponse extends BaseResponse {

	private NewXXZXInfo resourceXt;

    public NewXXZXInfo getResourceXt() {
        return resourceXt;
    }

    public void setResourceXt(NewXXZXInfo resourceXt) {
        this.resourceXt = resourceXt;
    }

    private Resourceim resourceIm;
	
	private NewXXZXInfo resourceOr;

	public Resourceim getResourceIm() {
		return resourceIm;
	}

	public void setResourceIm(Resourceim resourceIm) {
		this.resourceIm = resourceIm;
	}

	public NewXXZXInfo getResourceOr() {
		return resourceOr;
	}

	public void setResourceOr(NewXXZXInfo resourceOr) {
		this.resourceOr = resourceOr;
	}
	
	
}
