/*
 * Plays the video named by the "remotepath" intent extra full-screen with standard media controls.
 * The URL is mapped to a file name in the SD directory. If that file already exists it plays at
 * once; otherwise DownLoadVideo fetches it in the background into a ".part" file, renames it, and
 * then plays it. Playback loops. A playback or download failure shows a "video does not exist"
 * hint that closes the activity when confirmed.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.task.AsyncTask;
import com.cytalin.unificationmanagement.library.utils.FileUtils;
import com.cytalin.unificationmanagement.library.utils.LogUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShowVideoActivity extends BaseActivity {
	/**
	 * VideoView
	 */
	private VideoView mVideoView;
	private MediaController mediaController;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.showvideo_activity);
		setImmergeState();
		
		mVideoView = (VideoView)findViewById(R.id.videoView);
		mVideoView.setZOrderOnTop(true);
		mediaController = new MediaController(this);
		mVideoView.setMediaController(mediaController);
		
		
		String remotepath = getIntent().getStringExtra("remotepath");
		// An empty extra or the literal string "null" starts nothing, leaving a blank player.
		if(!StringUtils.isEmpty(remotepath) && !remotepath.equals("null")){
			downloadVideo(remotepath);
		}
			
	}
	
	
	/**
	 * Keeps the text after the last slash and appends "_.mp4", so "a/b/clip" maps to "<sd
	 * dir>/clip_.mp4". A URL with no slash is used whole. Returns null when createSDDir throws.
	 */
	private String getLocalFilePath(String url)
	{
		String localfilepath = null;
		if(url.contains("/"))
		{
			try {
				localfilepath = FileUtils.createSDDir().getAbsolutePath() + "/" + url.substring(url.lastIndexOf("/")+1) + "_.mp4";
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else
		{
			try {
				localfilepath = FileUtils.createSDDir().getAbsolutePath() + "/" + url + "_.mp4";
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return localfilepath;
	}
	
	
	private void downloadVideo(String url)
	{
		String localfilepath = getLocalFilePath(url);
		// A null path means the storage directory could not be made, so the activity closes.
		if(localfilepath == null)
		{
			finish();
			return;
		}
		// An existing file is treated as a complete earlier download; downLoadFile only renames to
		// this name after reading the whole stream.
		if(new File(localfilepath).exists())
		{
			play(localfilepath);
		}
		else
		{
			new DownLoadVideo(url,localfilepath).execute();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the activity directly.
		finish();
	}
	
	private void play(String viderUrl)
	{
		//文件
		Uri uri = Uri.fromFile(new File(viderUrl));
		
		LogUtils.paintE(true, "viderUrl="+viderUrl,this);
		//设置视频url
		mVideoView.setVideoURI(uri);
		// The video starts once prepared, and the completion listener restarts it so it loops.
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mVideoView.start();
			}

		});
		//设置循环播放
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mVideoView.start();
			}
		});
		//设置出错
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				HintDialog hintDialog = new HintDialog(ShowVideoActivity.this, "视频不存在", false);
				hintDialog.tipShow(new BaseDialog.TipCallBack() {
					
					@Override
					public void tipCallBack(Object object) {
						finish();
					}
				});
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own.
				return true;
			}
		});
	}
	
	/**
	 * Returns filestrpath after a complete download, or null on any failure. The bytes go to
	 * "<path>.part" so the final name appears only when the data is complete.
	 */
	private String downLoadFile(String strurl,String filestrpath)
	{
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        File tmpFile = null;
        try {  
            boolean canceled = false;  
            URL url = new URL(strurl);  
	        conn = (HttpURLConnection) url  
	                .openConnection();  
            conn.connect();  
            // 获取文件大小  
            conn.getContentLength();  
            String filepath = filestrpath;  
            is = conn.getInputStream();  
            File file = new File(filepath);   
            tmpFile = new File(filepath + ".part");
            fos = new FileOutputStream(tmpFile); 
            
            int count = 0;  
            byte buf[] = new byte[1024];  
            // Reads 1 KB chunks until read returns -1 at the end of the stream.
            do {  
                int numread = is.read(buf);  
                count += numread;  
                // 当前读取的数量小于等于0时退出  
                if (numread <= 0) {
                    break;  
                }         
                fos.write(buf, 0, numread);  
            } while (!canceled);
            fos.close();  
            is.close();  
            // If the rename fails, null is returned and the finally block removes the ".part"
            // file.
            if (!tmpFile.renameTo(file)) {
                return null;
            }
          
            return filepath;
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (tmpFile != null && tmpFile.exists()) {
                tmpFile.delete();
            }
        }  
        
        return null;  
	}
	
	/**
	 * doInBackground runs downLoadFile. onPostExecute hides the loading dialog shown in
	 * onPreExecute, then plays the saved file or shows the not-found hint that closes the
	 * activity.
	 */
	private class DownLoadVideo extends AsyncTask<Void, Integer, String>
	{
		private String url;
		private String localFilePath;
		
		public DownLoadVideo(String url,String localfilepath)
		{
			this.url = url;
			this.localFilePath = localfilepath;
		}
		
		@Override
		protected String doInBackground(Void... params) {
			
			return downLoadFile(url, localFilePath);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			UIHelper.hideDialogForLoading();
			
			if(result != null)
			{
				// result is the local file path returned by downLoadFile.
				play(result);
			}
			else
			{
				HintDialog hintDialog = new HintDialog(ShowVideoActivity.this, "视频不存在", false);
				hintDialog.tipShow(new BaseDialog.TipCallBack() {
					
					@Override
					public void tipCallBack(Object object) {
						finish();
					}
				});
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			UIHelper.showDialogForLoading(ShowVideoActivity.this, "", false);
		}
	}
}
