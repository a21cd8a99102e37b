// Stand-in for the Easemob IM SDK's EMChat: init(Context) starts the SDK for the app process, with
// an empty in-memory IM cloud (EMCloud) and the SDK's files under the app's files directory.
package com.easemob.chat;

import android.content.Context;

import com.easemob.util.PathUtil;

public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public synchronized void init(Context context) {
		EMCloud.current = new EMCloud();
		EMChatManager.getInstance().logout();
		PathUtil.getInstance().initDirs(context.getApplicationContext().getFilesDir());
	}
}
