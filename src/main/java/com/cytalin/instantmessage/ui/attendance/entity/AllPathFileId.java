/*
 * Holds one public fileId string, set by the constructor or directly.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class AllPathFileId {

	public AllPathFileId(String fileId) {
		this.fileId = fileId;
	}

	public AllPathFileId() {
	}

	public String fileId;
}
