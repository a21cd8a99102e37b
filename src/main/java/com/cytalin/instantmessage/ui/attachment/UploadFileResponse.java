/*
 * Holds the answer to a file upload on top of BaseResponse: an id, a name, two paths, a url and a
 * size.
 */
package com.cytalin.instantmessage.ui.attachment;

import com.cytalin.instantmessage.base.BaseResponse;

public class UploadFileResponse extends BaseResponse {

	private String fileId;
	private String fileName;
	private String filePath;
	private String newFilePath;
	private String url;
	/**
	 * The size is text, so callers must parse it before comparing or adding sizes.
	 */
	private String fileSize;

	public String getFileId() {
		return fileId;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * fileName and fileSize are the only fields with setters, so these are the two values callers
	 * can overwrite after receiving the answer.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getNewFilePath() {
		return newFilePath;
	}

	public String getUrl() {
		return url;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
}
