/*
 * Shows a paged list of guide entries from "/api/guide/getGuideBoard", filtered by one of four
 * period buttons whose 1-based position is sent as mobileType. Choosing a button resets paging,
 * posts the type on EventBus as "get_guide_type" and loads page one. Pulling down reloads page one
 * and pulling up requests the next page. The index counter is shared by the request and the
 * response handler, and it moves forward only after a valid page arrives. An
 * "update_work_programme_list" event also reloads page one, and tapping a row opens the detail
 * screen for that entry's mobileId.
 */
package com.cytalin.instantmessage.ui.compass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePageFragment;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.compass.activity.CompassWorkProgrammeDetailActivity;
import com.cytalin.instantmessage.ui.compass.adapter.CompassWorkProgrammeListAdapter;
import com.cytalin.instantmessage.ui.compass.entity.GuideEntity;
import com.cytalin.instantmessage.ui.compass.response.GuideResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase.Mode;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CompassWorkProgrammeFragment extends BasePageFragment{
	private View rootView;
	private RadioGroup rg_nav_content_compass_programme;
	private String mobileType;
	private PullToRefreshListView listview_programme;
	private CompassWorkProgrammeListAdapter workProgrammeListAdapter;

	/**
	 * 1-based position of the checked period button, from 1 for the first child to 4 for the
	 * fourth; changeTypeUi reads child childIndex - 1.
	 */
	private int childIndex = 1;
	/**
	 * Page number for the next request. It is reset to 1 for a fresh load and incremented in
	 * getGuideSuccess after each valid page.
	 */
	private int index = 1;
	
	public CompassWorkProgrammeFragment() {
	}

	public CompassWorkProgrammeFragment(String title) {
		super(title);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only once; later calls return the same cached view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.compass_workprogramme_main_fragment, container, false);
		}
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		rg_nav_content_compass_programme = (RadioGroup) view.findViewById(R.id.rg_nav_content_compass_programme);
		listview_programme = (PullToRefreshListView) view.findViewById(R.id.listview_programme);
		
		// Both pull directions start enabled; getGuideSuccess narrows this to PULL_FROM_START once
		// the last page has arrived.
		listview_programme.setMode(Mode.BOTH);
		
		workProgrammeListAdapter = new CompassWorkProgrammeListAdapter(getActivity());
		
		listview_programme.setAdapter(workProgrammeListAdapter);
		
		setListener();
		
		// With childIndex still 1, this checks the first button if needed, and that triggers the
		// first load.
		changeTypeUi();
		
		//注册eventbus
		EventBus.getDefault().register(this);
	}
	
	private void setListener(){
		rg_nav_content_compass_programme.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Turns the checked id into its position; for example, the week button gives
				// childIndex 2, so mobileType becomes "2".
				switch (checkedId) {
				case R.id.rb__compass_programme_day:
					childIndex = 1;
					
					changeTypeUi();
					break;
				case R.id.rb__compass_programme_week:
					childIndex = 2;
					
					changeTypeUi();
					break;
				case R.id.rb__compass_programme_month:
					childIndex = 3;
					
					changeTypeUi();
					break;
				case R.id.rb__compass_programme_year:
					childIndex = 4;
					
					changeTypeUi();
					break;

				default:
					break;
				}
			}
		});
		
		listview_programme.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page one, and getGuideSuccess clears the adapter when
				// index is 1.
				index = 1;
				
				getGuideList();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up keeps index as it is, because it already points one past the last loaded
				// page.
				getGuideList();
			}
		});
		
		listview_programme.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), CompassWorkProgrammeDetailActivity.class);
				// Reads the entry from the list's adapter at the clicked position and passes its
				// mobileId under the key "mobileId".
				GuideEntity guideEntity = (GuideEntity) parent.getAdapter().getItem(position);
				intent.putExtra("mobileId", guideEntity.getMobileId());
				startActivity(intent);
			}
		});
	}
	
	private void changeTypeUi(){
		// Keeps the checked button in step with childIndex. If that button was not checked yet,
		// the change listener fires and re-enters this method once with the same value, and that
		// call loads the list.
		if (!((RadioButton) rg_nav_content_compass_programme.getChildAt(childIndex - 1)).isChecked()) {
			rg_nav_content_compass_programme.getChildAt(childIndex - 1).performClick();
			return;
		}

		index = 1;
		// Turns the position into the request value, for example 3 gives "3".
		mobileType = "" + childIndex;
		
		// Subscribers receive the new type before the list request is sent.
		EventBus.getDefault().post(new EventBusObject("get_guide_type", mobileType));
		
		getGuideList();
	}
	
	private void getGuideList() {
		// Starts from the application's base parameters, then adds mobileType and the page number
		// for index.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("mobileType", mobileType);
		InstantMessageApplication.getInstance().getPageNum(params, index);
		
		new Request<GuideResponse>().loadDataGet("/api/guide/getGuideBoard", GuideResponse.class, params, new OnNetWorkListener<GuideResponse>() {
			
			@Override
			public void onSuccess(GuideResponse entity) {
				getGuideSuccess(entity);
			}
			
			@Override
			public void onError() {
				// A failure goes to the same handler with null, which stops the refresh indicator
				// and leaves the list and index unchanged.
				getGuideSuccess(null);
			}
		});
	}
	
	private void getGuideSuccess(GuideResponse response){
		// Runs first so the pull indicator stops on both success and failure.
		listview_programme.onRefreshComplete();
		
		if (response != null && response.isVaild() && response.getResult() != null) {
			String page = response.getPageNum();
			// Missing paging fields count as "1", so a response without them is treated as a
			// single, final page.
			if (StringUtils.isEmpty(page)) {
				page = "1";
			}
			
			int pageNo = Integer.parseInt(page);
			
			String pages = response.getPages();
			if (StringUtils.isEmpty(pages)) {
				pages = "1";
			}
			
			int pagesCount = Integer.parseInt(pages);
			
			// Page one replaces the content and turns pull-up back on; later pages are appended.
			if (index == 1) {
				listview_programme.setMode(Mode.BOTH);
				workProgrammeListAdapter.clear();
			}
			
			// On the last page pull-up is turned off; for example, pageNum "3" with pages "3"
			// leaves only pull-down.
			if (pageNo == pagesCount) {
				listview_programme.setMode(Mode.PULL_FROM_START);
			}
			
			// Advanced only here, so a failed pull-up asks for the same page again.
			index++;
			workProgrammeListAdapter.addData(response.getResult().getGuideList());
		}
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	/**
	 * Called by EventBus on the main thread; the reload keeps the current mobileType and starts
	 * again at page one.
	 */
	public void onEventMainThread(EventBusObject eventBusObject){
		if ("update_work_programme_list".equals(eventBusObject.getType())) {
			index = 1;
			getGuideList();
		}
	};

	@Override
	public void onDestroy() {
		// Pairs with the registration made in onViewCreated.
		super.onDestroy();
		
		//解绑eventbus
		EventBus.getDefault().unregister(this);
	}
}
