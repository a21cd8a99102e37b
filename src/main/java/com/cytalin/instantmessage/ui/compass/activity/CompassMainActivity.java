/*
 * Hosts the compass home screen as three tabs in a pager: my work, schedule centre and work plan.
 * The title bar's avatar opens the menu screen, and its add button opens plan creation. That
 * plan-creation screen receives a guide type, which arrives through EventBus events of type
 * "get_guide_type". The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * so events are only received while it exists.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cytalin.easemob.chatuidemo.widget.EaseTitleBar;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BasePageFragment;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.FragmentPageAdapter;
import com.cytalin.instantmessage.ui.compass.fragment.CompassMyWorkFragment;
import com.cytalin.instantmessage.ui.compass.fragment.CompassWorkProgrammeFragment;
import com.cytalin.instantmessage.ui.compass.fragment.ScheduleCenterFragment;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayoutNoOperation;
import com.cytalin.instantmessage.ui.my.MyMenuActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompassMainActivity extends BaseActivity {
	private EaseTitleBar titleBar;//标题栏
	
	private NoScrollViewPager viewpager_compass;
	private FragmentPageAdapter  mPagerAdapter;
	private RecyclerTabLayoutNoOperation recycler_tab_layout_compass;
	/**
	 * List order is tab order; initView clears it first so a second call would not duplicate
	 * pages.
	 */
	List<BasePageFragment> fragments = new ArrayList<BasePageFragment>();
	/**
	 * Stays null until a "get_guide_type" event arrives, so the add button sends a null extra
	 * before then.
	 */
	private String guideType;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.compass_main_activity);
		setImmergeState();
		
		initView();
		setListener();
		
		// Registration makes onEventMainThread below receive events on the main thread; the
		// unregister in onDestroy releases the activity from the bus.
		EventBus.getDefault().register(this);
	}

	private void initView() {
		titleBar = (EaseTitleBar) findViewById(R.id.title_bar_compass);
		titleBar.setleftImage1Visibility(View.VISIBLE);
		titleBar.setRightLayoutVisable(View.VISIBLE);
		titleBar.setRightImage_02AddRes(R.drawable.em_add);
		// Loads the logged-in user's photo into the left image using the application's shared
		// display options.
		ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), titleBar.getLefeImage1(), InstantMessageApplication.userLogoDisplayImgOption);
		
		fragments.clear();
		fragments.add(new CompassMyWorkFragment("我的工作"));
		fragments.add(new ScheduleCenterFragment("日程中心"));
		fragments.add(new CompassWorkProgrammeFragment("工作计划"));
		
		viewpager_compass = (NoScrollViewPager) findViewById(R.id.viewpager_compass);
		mPagerAdapter = new FragmentPageAdapter(getSupportFragmentManager());
		viewpager_compass.setNoScroll(true);
		mPagerAdapter.setFragments(fragments);
		viewpager_compass.setAdapter(mPagerAdapter);
		
		recycler_tab_layout_compass = (RecyclerTabLayoutNoOperation) findViewById(R.id.recycler_tab_layout_compass);
		// Bound only after the pager has its adapter, so the tab layout attaches to a pager that
		// already holds the three fragments.
		recycler_tab_layout_compass.setUpWithViewPager(viewpager_compass);
		
		mPagerAdapter.notifyDataSetChanged();
	}
	
	private void setListener() {
		titleBar.setleftImage1ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CompassMainActivity.this,MyMenuActivity.class));
			}
		});
		
		titleBar.setRightImage02ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the latest guideType received from the bus, which may still be null.
				Intent it=new Intent(CompassMainActivity.this,CompassWorkProgrammeCreateActivity.class);
				it.putExtra("guideType", guideType);
				startActivity(it);
			}
		});
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Follows the EventBus naming convention for main-thread delivery; events of any other type
	 * are ignored.
	 */
	public void onEventMainThread(EventBusObject event) {
		if ("get_guide_type".equals(event.getType())) {
			guideType=event.getMessage();
		}
		
	}
}
