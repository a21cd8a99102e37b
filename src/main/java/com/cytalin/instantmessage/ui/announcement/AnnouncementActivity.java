/*
 * Shows notice categories as swipeable pages with a row of dot indicators below them. onCreate
 * sets up the ViewPager first, then posts to the column list endpoint. Success and failure both go
 * to getNoticeListSuccess, with null standing for failure. A valid response becomes one
 * NoticeListView page per category, and the dots are then rebuilt to match the page count.
 * setCurrentPage keeps pages and dots in step by clicking the dot at a given index, and an image
 * replaces the pager when the adapter has no pages.
 */
package com.cytalin.instantmessage.ui.announcement;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.announcement.adapter.MyPagerAdapter;
import com.cytalin.instantmessage.ui.announcement.entity.NoticeCategory;
import com.cytalin.instantmessage.ui.announcement.response.NoticeResponse;
import com.cytalin.instantmessage.ui.announcement.view.NoticeListView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 * @ClassName: AnnouncementActivity 
 * @Description: 公告
 */
public class AnnouncementActivity extends BaseActivity {
	
	private ViewPager mViewPager;
	private LinearLayout linear;
	private MyPagerAdapter myPagerAdapter;
	private ImageView iv_notice_no_data;
	
	/**
	 * Used as the offscreen page limit, so up to 4 pages on each side of the current one stay
	 * loaded.
	 */
	private static final int PAGER_NUM = 4;
	
	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AnnouncementActivity.this.finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement);
		setImmergeState();
		setActionBarTitle("通知与公告");
		setLeftIcon(R.drawable.back, onclickListener);
		// The pager and adapter must exist before getNoticeList, because the response handler
		// fills myPagerAdapter and builds dots from it.
		initPagerView();
		getNoticeList();
	}
	
	/** 
	 * @Title: initPagerView 
	 * @Description: 初始化pager控件
	 */
	private void initPagerView(){
		iv_notice_no_data = (ImageView) findViewById(R.id.iv_notice_no_data);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		linear = (LinearLayout) this.findViewById(R.id.dotgroup);
		// Gap of 20 pixels between adjacent pages.
		mViewPager.setPageMargin(20);
		myPagerAdapter = new MyPagerAdapter(this);
		mViewPager.setAdapter(myPagerAdapter);
		mViewPager.setOffscreenPageLimit(PAGER_NUM);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the highlighted dot in step with swipes.
				setCurrentPage(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	/**
	 * @Title: initPoints
	 * @Description: 初始化底部点击
	 */
	private void initPoints() {
		// Old dots are cleared so a repeated load does not add a second set; the loop then adds
		// one dot per adapter page.
		linear.removeAllViews();
		for (int i = 0; i < myPagerAdapter.getCount(); i++) {
			RadioButton iv = setPointView();
			linear.addView(iv);
		}
		// 默认显示第一页
		if (linear.getChildCount() > 0)
			setCurrentPage(0);
	}

	/**
	 * @Title: setCurrentPage
	 * @Description: 设置当前点击的页面
	 * @param @param page 设定文件
	 */
	private void setCurrentPage(int page) {
		try {
			// Selects the dot by clicking it; an index with no dot makes getChildAt return null,
			// and the exception is caught, so the call has no effect.
			linear.getChildAt(page).performClick();
		} catch (Exception e) {
		}
	}
	
	/**
	 * @Title: setPointView
	 * @Description: 设置点击控件属性
	 * @return RadioButton 返回类型
	 */
	private RadioButton setPointView() {
		RadioButton iv = new RadioButton(this);
		// A 20 by 20 pixel dot with a 15 pixel gap on its right.
		android.widget.RadioGroup.LayoutParams params = new android.widget.RadioGroup.LayoutParams(
				20, 20);
		params.setMargins(0, 0, 15, 0);
		iv.setLayoutParams(params);
		// Hides the radio mark so only the selector background shows the checked state.
		iv.setButtonDrawable(R.color.alltranslucent_background);
		iv.setBackgroundResource(R.drawable.announcement_page_dot_selector);
		return iv;
	}
	
	/** 
	 * @Title: getNoticeList 
	 * @Description: 获取公告列表数据
	 */
	private void getNoticeList(){
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		Request<NoticeResponse> request = new Request<NoticeResponse>();
		
		request.loadDataPost("/api/notice/columnList.json", NoticeResponse.class, null, params,
				new Request.OnNetWorkListener<NoticeResponse>() {
					@Override
					public void onSuccess(NoticeResponse object) {
						getNoticeListSuccess(object);
					}
					@Override
					public void onError() {
						// A network failure is passed as null, which skips parsing and only
						// updates the no-data image.
						getNoticeListSuccess(null);
					}
		});
	}
	
	/** 
	 * @Title: getNoticeListSuccess 
	 * @Description: 获取公告列表数据, 成功响应
	 * @param obj
	 */
	private void getNoticeListSuccess(NoticeResponse obj) {
		if (obj != null) {
			if (obj.isVaild()) {
				List<NoticeCategory> columnList = obj.getColumnList();
				List<NoticeListView> listFragment = new ArrayList<NoticeListView>();
				NoticeListView noticeListView = null;
				// One page per category: for example, three categories give three pages and,
				// through initPoints, three dots.
				for (NoticeCategory columnInfo : columnList) {
					noticeListView = new NoticeListView(this, columnInfo);
					listFragment.add(noticeListView);
				}
				myPagerAdapter.setData(listFragment);
				initPoints();
			} else {
				// Invalid response: the server message is shown and any pages already in the
				// adapter stay as they were.
				ToastUtil.getInstance(this).show(obj.getMsg());
			}
		}
		// Runs for every outcome, so after a failure the image reflects whatever pages were
		// already loaded.
		if (myPagerAdapter.getCount() == 0) {
			iv_notice_no_data.setVisibility(View.VISIBLE);
		} else {
			iv_notice_no_data.setVisibility(View.GONE);
		}
	}
	
}
