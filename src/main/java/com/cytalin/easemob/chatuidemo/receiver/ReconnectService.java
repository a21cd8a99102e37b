/*
 * Started service that logs in again with the helper's stored id and password when the chat
 * connection is down but an account is still marked logged in. On success it reloads groups and
 * conversations, and it stops itself by start id whether the login succeeds or fails.
 */
package com.cytalin.easemob.chatuidemo.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.cytalin.easemob.applib.controller.HXSDKHelper;

/**
 * 环信断开时用保存的环信id和密码重新登录
 */
public class ReconnectService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		HXSDKHelper helper = HXSDKHelper.getInstance();
		// There is nothing to do if the connection is already up or no account is stored;
		// stopSelf(startId) ends the service only when no later start request is pending.
		if (EMChatManager.getInstance().isConnected() || !helper.isLogined()) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		// Login is asynchronous, so this method returns at once and the callbacks stop the service
		// later.
		EMChatManager.getInstance().login(helper.getHXId(), helper.getPassword(), new EMCallBack() {
			@Override
			public void onSuccess() {
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();
				stopSelf(startId);
			}

			@Override
			public void onError(int code, String message) {
				stopSelf(startId);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		// START_NOT_STICKY means the system does not restart the service after killing it; a new
		// start request is needed.
		return START_NOT_STICKY;
	}
}
