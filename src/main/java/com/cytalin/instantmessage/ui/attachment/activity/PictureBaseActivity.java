/*
 * Full-screen picture pager. onCreate reads the picture list and starting index from the intent
 * and attaches an adapter that creates a zoomable PhotoView per page and loads each path through
 * ImageLoader. Only after that does it call the subclass's setListener. Pages are created on
 * demand and removed from the container when the pager drops them.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.easemob.chatuidemo.widget.photoview.PhotoView;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.unificationmanagement.library.customview.AbsPagerAdapter;
import com.cytalin.unificationmanagement.library.customview.XPagerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pages through the pictures given as "listUrl", starting at "position". Subclasses set their
 * layout and mViewPager before calling onCreate here.
 */
public abstract class PictureBaseActivity extends BaseActivity {
	protected XPagerView mViewPager;
	protected List<ShowPhotoInterface> list;
	protected int currentpage;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unchecked cast: the extra must be a serializable List of ShowPhotoInterface. getCount
		// reads list.size() with no null check, so the extra has to be present.
		list = (List<ShowPhotoInterface>) getIntent().getSerializableExtra("listUrl");
		// Defaults to 0, the first picture, when the intent has no "position".
		currentpage = getIntent().getIntExtra("position", 0);
		mViewPager.setAdapter(new SamplePagerAdapter());
		// Called last, so the subclass's setListener already sees list, currentpage and the
		// attached adapter.
		setListener();
	}

	public abstract void setListener();

	class SamplePagerAdapter extends AbsPagerAdapter {

		@Override
		public int getCount() {
			// The pager shows exactly one page per picture in the list.
			return list.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// A new PhotoView is created for each page and never reused; destroyItem removes it
			// again.
			PhotoView photoView = new PhotoView(container.getContext());
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(list.get(position).getPath(), photoView,
					InstantMessageApplication.cardImgDisplayImgOption);
			// The view must be added to the container here; returning it alone would leave the
			// page blank.
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The returned view itself is the page key, which matches instantiateItem returning
			// the view.
			return view == object;
		}
	}
}
