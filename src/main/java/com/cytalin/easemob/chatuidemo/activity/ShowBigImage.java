/*
 * Full-screen viewer. The "remotepath" extra is handed to Universal Image Loader with the app's
 * shared display options, and a tap on the image closes the screen.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看大图(remotepath)，点击关闭
 */
public class ShowBigImage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		ImageView image = (ImageView) findViewById(R.id.image);
		// The library loads asynchronously, so the screen appears before the image does.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("remotepath"), image,
				InstantMessageApplication.imgDisplayImgOption);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
