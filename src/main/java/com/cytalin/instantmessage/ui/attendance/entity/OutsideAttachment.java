/*
 * Links a file id to a signin record id. Both are set by the only constructor, so no no-argument
 * form exists, and the setters can change either value later.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class OutsideAttachment extends BaseEntity {
	private String fileId;// 文件ID
	private String signinId;// 外勤记录ID

	public OutsideAttachment(String fileId, String signinId) {
		this.fileId = fileId;
		this.signinId = signinId;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getSigninId() {
		return signinId;
	}

	public void setSigninId(String signinId) {
		this.signinId = signinId;
	}

}
