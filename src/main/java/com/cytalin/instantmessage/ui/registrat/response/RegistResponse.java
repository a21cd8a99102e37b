/*
 * Response model adding a login password and mobile number to what BaseResponse carries, read and
 * written through plain getters and setters.
 */
package com.cytalin.instantmessage.ui.registrat.response;

import com.cytalin.instantmessage.base.BaseResponse;

public class RegistResponse extends BaseResponse{

	private String loginPass;
	private String mobile;
	public String getLoginPass() {
		return loginPass;
	}
	public void setLoginPass(String loginPass) {
		this.loginPass = loginPass;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
}
