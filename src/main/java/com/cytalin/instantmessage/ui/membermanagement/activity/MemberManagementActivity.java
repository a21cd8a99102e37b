/*
 * Hosts two swipeable pages of member working-hour summaries under a two-button tab bar and a
 * collapsible calendar. initView builds the calendar first, then the tabs and pages, then the
 * listeners, because setListener attaches to all of them. The tab checks and the page swipes keep
 * each other in step: a swipe clicks the matching radio button, and a check moves the pager and
 * calls requestByType. requestByType also runs whenever the calendar reports a change. It sends
 * the calendar's query mode, with either the month or the selected date, to whichever page is
 * current.
 */
package com.cytalin.instantmessage.ui.membermanagement.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.base.MyBasePagerAdapter;
import com.cytalin.instantmessage.ui.growthlog.view.BaseCalendarView;
import com.cytalin.instantmessage.ui.membermanagement.view.MemManagementByOrginzed;
import com.cytalin.instantmessage.ui.membermanagement.view.MemberManagementByBoardView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员工时
 * 
 *
 */
public class MemberManagementActivity extends BaseActivity {

	private ViewPager mViewPager;
	private LayoutInflater mInflater;
	private RadioGroup rg_nav_content;
	private TabViewPagerAdapter mAdapter;
	/**
	 * This is half the screen width in pixels, so the two tab buttons fill the bar side by side.
	 */
	private int indicatorWidth;
	private MemberManagementByBoardView memByBoard;
	private MemManagementByOrginzed memberManagementByOrginzed;

	/**
	 * Holds the tab label resource ids. Each entry's index is also its radio button's id and its
	 * page position.
	 */
	private final int[] tabTitle = { R.string.member_management_by_board,
			R.string.member_management_by_department };
	private LinearLayout linear_calendar;
	private BaseCalendarView baseCalendarView;
	private LinearLayout linear_expand;
	private ImageView iv_calendar_expand;
	/**
	 * Starts false, which matches the down-arrow icon set in onCreate. Each click on linear_expand
	 * flips it.
	 */
	private boolean expand = false;
	/**
	 * These are the indicator lines under the first and second tab. onPageSelected keeps exactly
	 * one of them visible.
	 */
	private View  line1;
	private View  line2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mem_management_fragment);
		initView();
		iv_calendar_expand.setImageResource(R.drawable.xiala);
	}

	private void initView() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setActionBarTitle("人员工时");
		line1=findViewById(R.id.line1);
		line2=findViewById(R.id.line2);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		// ViewPager treats a limit below one as one, so the neighbouring page is still kept alive.
		mViewPager.setOffscreenPageLimit(0);
		indicatorWidth = DisplayUtil.widthPixels / 2;
		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// This order matters because setListener registers on baseCalendarView, rg_nav_content and
		// mViewPager, so all three must already exist.
		initCalendarView();

		initNavigationHSV();

		setListener();
	}

	private void initCalendarView() {
		linear_calendar = (LinearLayout) findViewById(R.id.linear_calendar);
		baseCalendarView = new BaseCalendarView(this, true);

		linear_calendar.addView(baseCalendarView.getRootView());

		linear_expand = (LinearLayout) findViewById(R.id.linear_expand);

		iv_calendar_expand = (ImageView) findViewById(R.id.iv_calendar_expand);

	}

	private void setCalendarViewHeight() {
		if (expand) {
			baseCalendarView.expand();
			iv_calendar_expand.setImageResource(R.drawable.shangla);
		} else {
			iv_calendar_expand.setImageResource(R.drawable.xiala);
			baseCalendarView.collapse();
		}
	}

	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, rg_nav_content, false);
			// The id is the tab index. onCheckedChanged depends on this to find the button with
			// getChildAt and to pass the id straight to setCurrentItem.
			rb.setId(i);
			rb.setText(StringUtils.getStringById(this, tabTitle[i]));
			rb.setLayoutParams(new RelativeLayout.LayoutParams(indicatorWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
		// The first tab is checked here, before setListener registers the check listener, so this
		// initial check sends no request.
		if (rg_nav_content != null && rg_nav_content.getChildCount() > 0) {
			rg_nav_content.check(0);
		}
		// The page order must match tabTitle, with the board view at index 0 and the department
		// view at index 1. requestByType chooses its target by these positions.
		List<CoustomBaseView> l = new ArrayList<CoustomBaseView>();

		memByBoard = MemberManagementByBoardView.newInstance(this);
		l.add(memByBoard);

		memberManagementByOrginzed = new MemManagementByOrginzed(this);
		l.add(memberManagementByOrginzed);

		mAdapter = new TabViewPagerAdapter(this);
		mViewPager.setAdapter(mAdapter);
		mAdapter.setData(l);
	}

	private void setListener() {

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// If the click changes the check, onCheckedChanged moves the pager to the same
				// position and requests data for that page. Clicking a button that is already
				// checked changes nothing.
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position))
							.performClick();
					// Page 0 shows line1 only, and any other page shows line2 only.
					if(0==position){
						line1.setVisibility(View.VISIBLE);
						line2.setVisibility(View.INVISIBLE);
					}else{
						line1.setVisibility(View.INVISIBLE);
						line2.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {
				// button ids equal their tab index
				if (((RadioButton) rg_nav_content.getChildAt(checkedId)) != null) {
					mViewPager.setCurrentItem(checkedId);
					requestByType();
				}
			}
		});

		// Any calendar change reloads the page that is currently shown.
		baseCalendarView
				.setControler(new BaseCalendarView.CalendarInterface() {

					@Override
					public void change() {
						requestByType();
					}
				});

		linear_expand.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				expand = !expand;
				setCalendarViewHeight();
			}
		});
	}

	/**
	 * 根据日历控件的类型选择数据
	 * 
	 */
	private void requestByType() {
		// For query mode "1" the page gets the calendar month. For any other mode it gets the mode
		// itself together with the selected date. For example, mode "1" on page 0 calls
		// memByBoard.addData("1", month).
		if (mViewPager.getCurrentItem() == 0) {

			if ("1".equals(baseCalendarView.getQueryMode())) {
				memByBoard.addData("1", baseCalendarView.getMonth());
			} else {
				memByBoard.addData(baseCalendarView.getQueryMode(),
						baseCalendarView.getSelectedDate());
			}
		} else {
			if ("1".equals(baseCalendarView.getQueryMode())) {
				memberManagementByOrginzed.getcontact("1",
						baseCalendarView.getMonth());
			} else {
				memberManagementByOrginzed.getcontact(
						baseCalendarView.getQueryMode(),
						baseCalendarView.getSelectedDate());
			}

		}
	}

	/**
	 * The pages are the CoustomBaseView objects given to setData, and each position returns its
	 * object's root view.
	 */
	private class TabViewPagerAdapter extends
			MyBasePagerAdapter<CoustomBaseView> {

		public TabViewPagerAdapter(Context context) {
			super(context);
		}

		@Override
		public View convertView(int position) {
			CoustomBaseView baseView = getItem(position);
			return baseView.getRootView();
		}

	}

}
