/*
 * Shows the user's photos in a full-screen pager with a "current/total" title and each photo's
 * description. Views are bound before super.onCreate, and list and currentpage are read after it.
 * The save text downloads the current page's image through MImageLoader. Scroll callbacks track
 * currentpage, and each scroll state change refreshes the title and description.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.tools.MImageLoader;
import com.cytalin.instantmessage.ui.my.entity.MemBerPhototList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.XPagerView;

/**
 * 我的图片界面
 */
public class MyPictureActivity extends PictureBaseActivity {
	private TextView tv_img_desc, textview_title, tv_img_save;//图片描述,标题,保存图片

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mypicture);
		setImmergeState();
		mViewPager = (XPagerView) findViewById(R.id.mViewPager_photo);
		mViewPager.setBackgroundColor(Color.parseColor("#000000"));
		tv_img_desc = (TextView) findViewById(R.id.tv_img_desc);
		textview_title = (TextView) findViewById(R.id.textview_title);
		tv_img_save = (TextView) findViewById(R.id.tv_img_save);

		super.onCreate(savedInstanceState);

		textview_title.setText((currentpage + 1) + "/" + list.size());
		// Moves the pager to the starting page held in currentpage.
		mViewPager.setCurrentItem(currentpage);
		setPhotoDesc();
		setListener();
	}

	@Override
	public void setListener() {
		tv_img_save.setOnClickListener(new View.OnClickListener() {// 保存图片
			@Override
			public void onClick(View v) {
				// Saves the image at the page index last recorded from the scroll callbacks.
				MImageLoader.mdownloadBitmap(list.get(currentpage).getPath());
			}
		});

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int current, float arg1, int arg2) {
				currentpage = current;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				textview_title.setText((currentpage + 1) + "/" + list.size());
				setPhotoDesc();
			}
		});
	}

	/**
	 * 更改图片描述
	 */
	private void setPhotoDesc() {
		// Elements are cast to MemBerPhototList to read their description.
		tv_img_desc.setText(((MemBerPhototList) list.get(currentpage)).getPhotoDesc());
	}
}
