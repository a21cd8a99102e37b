/*
 * Log-in answer holding the session token and a nested ZxzzResponseInfo with the member's fields.
 * Either one is null when the payload leaves it out, and no field has a setter.
 */
package com.cytalin.instantmessage.ui.login.response;

import com.cytalin.instantmessage.base.BaseResponse;

/**
 * Answer of /api/member/login.json: the session token and the member who logged in.
 */
public class LoginXjzxResponse extends BaseResponse {

	/**
	 * Exposed only through getToken; nothing in this class stores or refreshes it.
	 */
	private String token;

	private ZxzzResponseInfo zxzzResponseInfo;

	public String getToken() {
		return token;
	}

	public ZxzzResponseInfo getZxzzResponseInfo() {
		return zxzzResponseInfo;
	}

	/**
	 * Static, so it needs no enclosing LoginXjzxResponse to be created on its own.
	 */
	public static class ZxzzResponseInfo {
		private String keyId;
		private String mobile;
		private String realName;
		private String photoPath;
		private String huanxinId;
		private String huanxinPassword;
		private String corId;
		private String corName;

		public String getKeyId() {
			return keyId;
		}

		public String getMobile() {
			return mobile;
		}

		public String getRealName() {
			return realName;
		}

		public String getPhotoPath() {
			return photoPath;
		}

		public String getHuanxinId() {
			return huanxinId;
		}

		public String getHuanxinPassword() {
			return huanxinPassword;
		}

		public String getCorId() {
			return corId;
		}

		public String getCorName() {
			return corName;
		}
	}
}
