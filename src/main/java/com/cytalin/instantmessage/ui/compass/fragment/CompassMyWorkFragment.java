/*
 * Shows a personal work dashboard: five counters that open matching list screens, and a list of
 * the current day's cards that can be filtered by status. Once the view exists, onViewCreated
 * binds the widgets and attaches listeners, then sends two POST requests, one for the counts and
 * one for the card list. Each success callback writes its result into the views. The cardStatus
 * field is set by the status dialog and read by getMyWorkList, which sends it as a filter only
 * when it is non-empty. A counter tile opens its screen only when its displayed text is not
 * exactly "0".
 */
package com.cytalin.instantmessage.ui.compass.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BasePageFragment;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.activity.MySendListActivity;
import com.cytalin.instantmessage.ui.approval.activity.WaitApprovalListActivity;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.compass.activity.CompassMyWorkTaskListActivity;
import com.cytalin.instantmessage.ui.compass.adapter.CompassTodayWorkListAdapter;
import com.cytalin.instantmessage.ui.compass.dialog.CompassMyWorkSelectStatusDialog;
import com.cytalin.instantmessage.ui.compass.entity.CompassMyWorkEntity;
import com.cytalin.instantmessage.ui.compass.response.CompassMyWorkCountResponse;
import com.cytalin.instantmessage.ui.compass.response.CompassMyWorkResponse;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.my.AtTaskListActivity;
import com.cytalin.instantmessage.ui.my.RecentActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class CompassMyWorkFragment extends BasePageFragment {
	
	private ListView listview_todaywork;
	private CompassTodayWorkListAdapter compassTodayWorkListAdapter;
	private LinearLayout linear_compass_task,linear_compass_approval,linear_compass_apply,linear_compass_at,linear_compass_follow;
	private TextView text_compass_task,text_compass_shenpi,text_compass_shenqing,text_compass_at,text_compass_follow;
	private LeftTxtRightIconView xiala_compass_mywork_todaywork;
	/**
	 * Cached so the layout is inflated once per fragment instance. onViewCreated still runs each
	 * time, so it binds the views and sends the requests again.
	 */
	private View rootView;
	/**
	 * Stays null until the user picks a status in the dialog, and while it is empty no cardStatus
	 * filter is sent.
	 */
	private String cardStatus;
	
	/**
	 * Android needs a public no-argument constructor to re-create a fragment.
	 */
	public CompassMyWorkFragment() {
	}

	public CompassMyWorkFragment(String title) {
		super(title);
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView==null){
			rootView = inflater.inflate(R.layout.compass_mywork_fragment, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		listview_todaywork = (ListView)view.findViewById(R.id.listview_todaywork);
		// A new, empty adapter is made on each onViewCreated call; it stays empty until
		// getMyWorkListSuccess fills it.
		compassTodayWorkListAdapter = new CompassTodayWorkListAdapter(getActivity());
		listview_todaywork.setAdapter(compassTodayWorkListAdapter);
		
		linear_compass_task = (LinearLayout)view.findViewById(R.id.linear_compass_task);
		text_compass_task = (TextView)view.findViewById(R.id.text_compass_task);
		linear_compass_approval = (LinearLayout)view.findViewById(R.id.linear_compass_approval);
		text_compass_shenpi = (TextView)view.findViewById(R.id.text_compass_shenpi);
		linear_compass_apply = (LinearLayout)view.findViewById(R.id.linear_compass_apply);
		text_compass_shenqing = (TextView)view.findViewById(R.id.text_compass_shenqing);
		linear_compass_at = (LinearLayout)view.findViewById(R.id.linear_compass_at);
		text_compass_at = (TextView)view.findViewById(R.id.text_compass_at);
		linear_compass_follow = (LinearLayout)view.findViewById(R.id.linear_compass_follow);
		text_compass_follow = (TextView)view.findViewById(R.id.text_compass_follow);
		xiala_compass_mywork_todaywork = (LeftTxtRightIconView)view.findViewById(R.id.xiala_compass_mywork_todaywork);
		// The initial label reads "all work", matching the unset cardStatus, so the first list
		// request carries no status filter.
		xiala_compass_mywork_todaywork.setTextData("全部工作");
		
		setListener();
		
		// The two requests are independent; neither waits for the other, and their callbacks may
		// arrive in either order.
		getcount();
		
		getMyWorkList();
		
	}
	
	
	private void setListener(){
		
		linear_compass_task.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is guarded by the shown count. If getcount wrote "0" because the server
				// sent an empty value, nothing opens; with "3" the list screen opens. Only the
				// exact text "0" blocks the tap.
				String taskCountStr = text_compass_task.getText().toString();
				if(!"0".equals(taskCountStr)){
					startActivity(new Intent(getActivity(), CompassMyWorkTaskListActivity.class));
				}
			}
		});
		
		linear_compass_approval.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String shenpiCountStr = text_compass_shenpi.getText().toString();
				if(!"0".equals(shenpiCountStr)){
					startActivity(new Intent(getActivity(), WaitApprovalListActivity.class));
				}
			}
		});
		
		linear_compass_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String shenqingCountStr = text_compass_shenqing.getText().toString();
				if(!"0".equals(shenqingCountStr)){
					startActivity(new Intent(getActivity(), MySendListActivity.class));
				}
			}
		});
		
		linear_compass_at.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String atCountStr = text_compass_at.getText().toString();
				if(!"0".equals(atCountStr)){
					startActivity(new Intent(getActivity(), AtTaskListActivity.class));
				}
			}
		});
		
		linear_compass_follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String followCountStr = text_compass_follow.getText().toString();
				if(!"0".equals(followCountStr)){
					Intent it = new Intent(getActivity(), RecentActivity.class);
					// Passes the string extra type with value "5"; RecentActivity decides how it
					// is handled.
					it.putExtra("type","5");
					startActivity(it);
				}
			}
		});
		
		xiala_compass_mywork_todaywork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles the selected state while the dialog is open. The dismiss listener below
				// toggles it again, so an open and close pair restores the original state.
				xiala_compass_mywork_todaywork.setSelected(!xiala_compass_mywork_todaywork.isSelected());
				CompassMyWorkSelectStatusDialog statusDialog = new CompassMyWorkSelectStatusDialog(getActivity());
				statusDialog.tipShow(new BaseDialog.TipCallBack() {
					@Override
					public void tipCallBack(Object object) {
						// The dialog hands back a SelectType: its value becomes the filter and its
						// name replaces the label text.
						SelectType selectType = (SelectType) object;
						
						cardStatus = selectType.getLabelValue();
						
						xiala_compass_mywork_todaywork.setTextData(selectType.getLabelName());
						
						// Only the card list reloads with the new filter; the counters are not
						// refreshed.
						getMyWorkList();
						
					}
				});
				statusDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						xiala_compass_mywork_todaywork.setSelected(!xiala_compass_mywork_todaywork.isSelected());
					}
				});
			}
		});
		
		listview_todaywork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Takes the clicked entity from the adapter and opens its detail screen, passing
				// keyId as cardId with showMore set to true.
				CompassMyWorkEntity myWorkEntity = (CompassMyWorkEntity) parent.getAdapter().getItem(position);
				Intent it = new Intent(getActivity(), CardDetailActivity.class);
				it.putExtra("cardId",myWorkEntity.getKeyId());
				it.putExtra("showMore", true);
				startActivity(it);
			}
		});
		
	}

	/**
	 * 统计数量
	 */
	private void getcount(){
		// Builds the request from the application's getParams_2 map and adds memberId with an
		// empty value.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("memberId", "");
		
		Request<CompassMyWorkCountResponse> request = new Request<>();
		request.loadDataPost(
				HttpConfig.GETCARDPROSONALCOUNT,
				CompassMyWorkCountResponse.class,
				null,
				params,
				new Request.OnNetWorkListener<CompassMyWorkCountResponse>() {
					@Override
					public void onSuccess(CompassMyWorkCountResponse object) {
						// Only a non-null, valid response updates the counters; an invalid
						// response or onError leaves the earlier text in place.
						if(null!=object && object.isVaild()){
							
							String cardCountStr = object.getCardCount();
							// An empty count becomes "0", which also makes the matching tile's
							// click guard block navigation.
							if(StringUtils.isEmpty(cardCountStr))
								cardCountStr = "0";
							text_compass_task.setText(cardCountStr);
							
							String approvalCountStr = object.getApprovalCount();
							if(StringUtils.isEmpty(approvalCountStr))
								approvalCountStr = "0";
							text_compass_shenpi.setText(approvalCountStr);
							
							String applyCountStr = object.getApplyCount();
							if(StringUtils.isEmpty(applyCountStr))
								applyCountStr = "0";
							text_compass_shenqing.setText(applyCountStr);
							
							String atCountStr = object.getAtCount();
							if(StringUtils.isEmpty(atCountStr))
								atCountStr = "0";
							text_compass_at.setText(atCountStr);
							
							String followCountStr = object.getCardCountFollow();
							if(StringUtils.isEmpty(followCountStr))
								followCountStr = "0";
							text_compass_follow.setText(followCountStr);
						}
					}
					@Override
					public void onError() {
					}
				});
		
	}
	
	/**
	 * 获取自己的卡片
	 */
    private void getMyWorkList(){
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		// The status filter is sent only when one has been chosen, so the first load asks for the
		// unfiltered list.
		if(!StringUtils.isEmpty(cardStatus))
			params.put("cardStatus", cardStatus);

		Request<CompassMyWorkResponse> request = new Request<>();
		// This request uses a literal path, whereas getcount uses an HttpConfig constant.
		request.loadDataPost(
				"/api/card/getCardListCurrentDay.json",
				CompassMyWorkResponse.class,
				null,
				params,
				new Request.OnNetWorkListener<CompassMyWorkResponse>() {
					@Override
					public void onSuccess(CompassMyWorkResponse object) {
						getMyWorkListSuccess(object);
					}
					// Failures are ignored, so the list keeps whatever it showed before.
					@Override
					public void onError() {
					}
				});
		
	}

	private void getMyWorkListSuccess(CompassMyWorkResponse object){
		if(null!=object && object.isVaild()){
			// Clearing before adding replaces the previous cards instead of appending to them; an
			// invalid response skips both steps, so the old list stays.
			compassTodayWorkListAdapter.clear();
			compassTodayWorkListAdapter.addData(object.getCardList());
		}
	}
	
}
