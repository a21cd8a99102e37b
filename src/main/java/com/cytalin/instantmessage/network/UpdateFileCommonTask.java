/*
 * Uploads one local file and reports the parsed reply through two abstract callbacks.
 * doInBackground resolves the URL, records a readable size label, and sends either the file as it
 * is or the path returned by BitmapUtil.revitionImageSize. onPostExecute parses the reply into
 * UploadFileResponse, attaches the name and size label, and calls onSuccess. A null reply or any
 * exception there calls onError with null.
 */
package com.cytalin.instantmessage.network;

import android.content.Context;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.tools.nineimage.BitmapUtil;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.unificationmanagement.library.task.AsyncTask;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UploadUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Map;

public abstract class UpdateFileCommonTask extends AsyncTask<Void, Void, String> {
	private Map<String, String> param;
	private String url; // 上传服务器地址
	private String fileNameKey; // 参数名
	private String fileKey; // 参数名
	private String uploadFile; // 上传文件路径
	private boolean isCompress = false;
	private String fileSize;
	public String fileName;

	private Context mContext;

	/**
	 * 上传文件
	 * 
	 * @param param
	 *            ==>参数
	 * @param url
	 *            ==>上传地址
	 * @param fileNameKey
	 *            ==>参数名称(文件名称)
	 * @param fileKey
	 *            ==>参数名称(文件)
	 * @param uploadFile
	 *            ==>文件路径
	 * @param isCompress
	 *            ==> true为压缩 false不压缩
	 */
	public UpdateFileCommonTask(Context mContext, String url, Map<String, String> param, String fileNameKey, String fileKey, String uploadFile, boolean isCompress) {
		this.mContext = mContext;
		this.url = url;
		this.param = param;
		this.fileNameKey = fileNameKey;
		this.fileKey = fileKey;
		this.uploadFile = uploadFile;
		this.isCompress = isCompress;
	}


	protected String doInBackground(Void... params) {
		String response = null;
		String u = "";
		// A URL containing the fixed host string is used as given. Other URLs without an http: or
		// https: prefix get the application's getIp() value in front, so '/upload' becomes getIp()
		// + '/upload'.
		if (url.contains("http://workhelp.example:8811")) {
			u = url;
		} else {
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				u = InstantMessageApplication.getInstance().getIp() + url;
			} else {
				u = url;
			}
		}
		UploadUtil picupload = new UploadUtil(u);
		File file = new File(uploadFile);
		// 判断文件或文件夹是否存在
		if (file.exists() && file.isFile()) {
			long fileS = file.length();
			// The '#.00' pattern shows two decimals and no leading zero. 2048 bytes gives
			// 2048/1024 = 2, shown as '2.00KB'. 500 bytes gives '500.00BT', and an empty file
			// gives '.00BT'.
			DecimalFormat df = new DecimalFormat("#.00");
			if (fileS < 1024) {
				fileSize = df.format((double) fileS) + "BT";
			} else if (fileS < 1048576) {
				fileSize = df.format((double) fileS / 1024) + "KB";
			} else if (fileS < 1073741824) {
				fileSize = df.format((double) fileS / 1048576) + "MB";
			} else {
				fileSize = df.format((double) fileS / 1073741824) + "GB";
			}
		} else if (file.exists() && file.isDirectory()) {
			fileSize = "";
		} else {
			fileSize = "0BT";
		}

		if (!isCompress) {
			// Takes the text after the last '/', so '/sdcard/a/b.jpg' gives 'b.jpg'; a path
			// without '/' is kept whole because lastIndexOf returns -1.
			fileName = uploadFile.substring(uploadFile.lastIndexOf("/") + 1);

			response = picupload.uploadFile(param, fileNameKey, fileKey, uploadFile);
		} else {
			try {

				// The returned value is both the reported name and the uploaded path; if it is
				// empty or an IOException is thrown, response stays null and onError follows.
				fileName = BitmapUtil.revitionImageSize(mContext, uploadFile);
				if (!StringUtils.isEmpty(fileName)) {
					response = picupload.uploadBitmap(mContext, param, fileNameKey, fileKey, fileName);
				}

			} catch (IOException e1) {
			}
		}

		return response;
	}

	protected void onPostExecute(String result) {
		try {

			if (result != null) {
				Gson gson = new Gson();
				// Gson yields null for an empty reply, so setFileName then throws and the catch
				// sends the flow to onError.
				UploadFileResponse response = gson.fromJson(result, UploadFileResponse.class);
				response.setFileName(fileName);
				response.setFileSize(fileSize);
				onSuccess(response);
			} else {
				onError(null);
			}
		} catch (Exception e) {
			onError(null);
		}
	}

	public abstract void onSuccess(UploadFileResponse response);

	public abstract void onError(UploadFileResponse response);
}
