/*
 * Full-screen pager of images with a "current/total" title and each image's file name as its
 * caption. The pager and text views are bound before super.onCreate, and list and currentpage are
 * read only after it. Scroll callbacks update currentpage, and each scroll state change refreshes
 * the title and caption.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.card.entity.ImageList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.XPagerView;

public class LargerImageActivity extends PictureBaseActivity {
	private TextView tv_img_desc, textview_title, tv_img_save;//图片描述,标题,保存图片

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_largerimage);
		setImmergeState();
		mViewPager = (XPagerView) findViewById(R.id.mViewPager_photo);
		mViewPager.setBackgroundColor(Color.parseColor("#000000"));
		tv_img_desc = (TextView) findViewById(R.id.tv_img_desc);
		textview_title = (TextView) findViewById(R.id.textview_title);
		tv_img_save = (TextView) findViewById(R.id.tv_img_save);

		super.onCreate(savedInstanceState);

		// The title is 1-based, e.g. currentpage 0 of 5 images shows "1/5".
		textview_title.setText((currentpage + 1) + "/" + list.size());
		setPhotoDesc();
		setListener();
	}

	@Override
	public void setListener() {
		tv_img_save.setOnClickListener(new View.OnClickListener() {// 保存图片
			@Override
			public void onClick(View v) {
			}
		});

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int current, float arg1, int arg2) {
				// onPageScrolled reports the first visible page, so currentpage can lag during a
				// drag and is read when the scroll state changes.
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
			// Each list element is cast to ImageList to get its file name.
			tv_img_desc.setText(((ImageList) list.get(currentpage)).getFileName());
	}
}
