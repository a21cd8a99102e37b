/*
 * Downloads the file attached to the chat message passed in the "msgbody" extra to that message's
 * local path, showing progress, and then opens it. Each download callback posts its work to the UI
 * thread. There the progress bar is updated, the file is opened on success, or the partial file is
 * removed and an error toast is shown. The activity finishes after either success or error.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNormalFileActivity extends BaseActivity {
	private ProgressBar progressBar;
	private File file;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		FileMessageBody fileMessageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(fileMessageBody.getLocalUrl());
		Map<String, String> maps = new HashMap<String, String>();
		// The share-secret entry is sent only when the message carries a non-empty secret;
		// otherwise the map is passed empty.
		if(!TextUtils.isEmpty(fileMessageBody.getSecret())){
		//设置下载文件的密钥
			maps.put("share-secret", fileMessageBody.getSecret());
		}
		
		EMChatManager.getInstance().downloadFile(fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(), maps, new EMCallBack() {
			
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						FileUtils.openFile(file, ShowNormalFileActivity.this);
						finish();
					}
				});
			}
			
			@Override
			public void onProgress(final int progress,String status) {
				runOnUiThread(new Runnable() {
					public void run() {
						
						progressBar.setProgress(progress);
					}
				});
			}
			
			@Override
			public void onError(int code, final String message) {
				runOnUiThread(new Runnable() {
					public void run() {
						// Deletes whatever was written at the local path, so a failed download
						// does not leave a partial file behind.
						if(file!=null && file.exists() && file.isFile()){
							file.delete();
						}
						String st1 = getResources().getString(R.string.Failed_to_download_file);
						// The error message from the chat library is appended to the localized
						// failure text.
						Toast.makeText(ShowNormalFileActivity.this, st1+message, Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		});
		
	}

}
