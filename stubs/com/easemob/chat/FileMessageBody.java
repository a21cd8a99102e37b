// Stand-in for the Easemob IM SDK's FileMessageBody: a file sent in a message. Sending "uploads" it
// to the in-memory IM cloud: the remote URL becomes the file's URL, with a share secret.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.UUID;

public class FileMessageBody extends MessageBody implements Parcelable {
	private String fileName;
	private String localUrl;
	private String remoteUrl;
	private String secret;

	public FileMessageBody(File file) {
		fileName = file.getName();
		localUrl = file.getAbsolutePath();
	}

	void upload() {
		if (remoteUrl == null) {
			remoteUrl = new File(localUrl).toURI().toString();
			secret = UUID.randomUUID().toString();
		}
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(localUrl);
		dest.writeString(remoteUrl);
		dest.writeString(secret);
	}

	public static final Creator<FileMessageBody> CREATOR = new Creator<FileMessageBody>() {
		@Override
		public FileMessageBody createFromParcel(Parcel in) {
			FileMessageBody body = new FileMessageBody(new File(""));
			body.fileName = in.readString();
			body.localUrl = in.readString();
			body.remoteUrl = in.readString();
			body.secret = in.readString();
			return body;
		}

		@Override
		public FileMessageBody[] newArray(int size) {
			return new FileMessageBody[size];
		}
	};
}
