/*
 * Shows monthly attendance statistics for the whole organisation or for one chosen attendance
 * group. It shows a list of per-category counts and two top-three member rankings, one built from
 * `overList` and one from `lateList`. `onViewCreated` binds the views, sets `date` to the current
 * month and fires `getmonth`. The month picker, the group picker and the loading view's `reload`
 * change `date` or `selectAttendGroup` and then call `getmonth` again. `getmonth` sends both
 * success and error to `onsuccess`, which drives the loading state and hands valid responses to
 * `setData`. `date` and `selectAttendGroup` are shared by the request and by the extras passed to
 * every detail screen.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MonthSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinRankActivity;
import com.cytalin.instantmessage.ui.attendance.activity.MonthStaticInfoActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.StatisticsAdapter;
import com.cytalin.instantmessage.ui.attendance.dialog.NewAttendStatSelectAttendGroupDialog;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessage.ui.attendance.entity.MemberRank;
import com.cytalin.instantmessage.ui.attendance.response.MouthStatisticResponse;
import com.cytalin.instantmessage.ui.crm.view.CrmGenjinGroupView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class MounthFragment extends BaseKaoQinFragment implements UniversalLoadingView.ReloadListner{

	private View rootView;
	
	/**当前选中的考勤组*/
	private AttendanceGroupInfo selectAttendGroup;
	
	/**
	 * Month in "yyyy-MM" form, used both as the request's strMonth and as the date extra for
	 * detail screens. It is set to the current month in onViewCreated and replaced by each
	 * month-dialog result.
	 */
	private String date="";
	
	//考勤组
	private LeftTxtRightIconView xiala_kaoqin_stat_select_attend_group;
	
	private LeftTxtRightIconView xiala_kaoqin_stat_select_time;
	
	private ListViewForScrollView forscrlistview;
	/**
	 * Created once in onViewCreated but only attached to the list in setData, so the list stays
	 * empty until the first valid response.
	 */
	private com.cytalin.instantmessage.ui.attendance.adapter.StatisticsAdapter adapter;
	
	/**
	 * Shown instead of linear_rank_over when overList is null or empty.
	 */
	private LinearLayout linear_over_rank_nodata;
		
	private LinearLayout linear_rank_over;
	
	/**
	 * The three slots of the over ranking, filled in list order. view_line_over1 and
	 * view_line_over2 are the dividers shown before the second and third slot.
	 */
	private CrmGenjinGroupView rank_over_first;
	private CrmGenjinGroupView rank_over_second;
	private CrmGenjinGroupView rank_over_third;
	
	private View view_line_over1;
	private View view_line_over2;
	
	private LinearLayout linear_later_rank_nodata;
	
	private LinearLayout linear_rank_later;
	
	private CrmGenjinGroupView rank_later_first;
	private CrmGenjinGroupView rank_later_second;
	private CrmGenjinGroupView rank_later_third;
	
	private View view_line_later1;
	private View view_line_later2;
	
	/**
	 * Must be bound before getmonth runs, because getmonth posts LOADING to it first.
	 */
	private UniversalLoadingView mLoadingView;
	
	
	public MounthFragment() {
	}

	public MounthFragment(String title) {
		super(title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated tree is cached and returned on later calls, so a recreated view reuses the
		// same widgets. onViewCreated still runs again and rebinds listeners and fields.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mounthdata, container,
					false);
		}
		return rootView;

	}
	
	/**
	 * Starts from the application's shared parameter map plus the organisation id, then adds
	 * strMonth from date. The group filter is added only for a real group. Both network callbacks
	 * end in onsuccess; onError passes null there.
	 */
	private void getmonth()
	{
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("strMonth", date);
		
		// The "attend_group_all" key stands for the all-groups entry, so no attendgroupId is sent
		// for it.
		if (selectAttendGroup != null && !"attend_group_all".equals(selectAttendGroup.getKeyId())) {
			params.put("attendgroupId", selectAttendGroup.getKeyId());
		}
		mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);

		new Request<MouthStatisticResponse>()
		.loadDataPost(HttpConfig.MONTHCOUNTLIST,
				MouthStatisticResponse.class, null, params,
				new Request.OnNetWorkListener<MouthStatisticResponse>() {

					public void onSuccess(MouthStatisticResponse object) {
						onsuccess(object);
					};


					@Override
					public void onError() {
						// Passing null makes onsuccess show LOADING_FALIED, and tapping that state
						// calls reload.
						onsuccess(null);
					}
				});
		
		
	}
	
	/**
	 * A non-null response hides the loading view even when isVaild is false. In that case only the
	 * server message is toasted, and the previous list and rankings stay on screen. A null
	 * response means a network error: the loading view switches to its failed state and a generic
	 * error toast is shown.
	 */
	private void onsuccess(MouthStatisticResponse object)
	{
		if (object != null) {
			mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
			if (object.isVaild()) {
				setData(object);
			} else {
				ToastUtil.showToast(getActivity(), object.getMsg());
			}

		} else {
			mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
			ToastUtil.showToast(getActivity(), "数据加载错误");
		}

	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		linear_over_rank_nodata=(LinearLayout)view.findViewById(R.id.linear_over_rank_nodata);
		
		linear_rank_over=(LinearLayout)view.findViewById(R.id.linear_rank_over);
		
		rank_over_first=(CrmGenjinGroupView)view.findViewById(R.id.rank_over_first);
		rank_over_second=(CrmGenjinGroupView)view.findViewById(R.id.rank_over_second);
		rank_over_third=(CrmGenjinGroupView)view.findViewById(R.id.rank_over_third);
		
		view_line_over1=view.findViewById(R.id.view_line_over1);
		view_line_over2=view.findViewById(R.id.view_line_over2);
		
		linear_rank_later=(LinearLayout)view.findViewById(R.id.linear_rank_later);
		
		linear_later_rank_nodata=(LinearLayout)view.findViewById(R.id.linear_later_rank_nodata);
		
		rank_later_first=(CrmGenjinGroupView)view.findViewById(R.id.rank_later_first);
		rank_later_second=(CrmGenjinGroupView)view.findViewById(R.id.rank_later_second);
		rank_later_third=(CrmGenjinGroupView)view.findViewById(R.id.rank_later_third);
		
		view_line_later1=view.findViewById(R.id.view_line_later1);
		view_line_later2=view.findViewById(R.id.view_line_later2);
		
		
		
		// Opens the rank screen on tab 1 with the current group and month. With no group chosen it
		// sends "attend_group_all", matching the request's no-filter case.
		view.findViewById(R.id.linear_rank_over).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), KaoQinRankActivity.class).putExtra("currentTab", 1)
						.putExtra("attendGroupId",selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all")
						.putExtra("selectDate",date));
			}
		});
		
		// Same as the over ranking but on tab 2, with an extra "from" value of "statMonth".
		view.findViewById(R.id.linear_rank_later).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), KaoQinRankActivity.class).putExtra("currentTab", 2)
						.putExtra("attendGroupId",selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all")
						.putExtra("from", "statMonth")
						.putExtra("selectDate",date));
			}
		});
		
		xiala_kaoqin_stat_select_time = (LeftTxtRightIconView) view
                .findViewById(R.id.xiala_kaoqin_stat_select_time);
		
		
		// Set before getmonth is called below, so the first request always asks for the current
		// month.
		date=CalendarUtil.getCurrentDate("yyyy-MM");
		xiala_kaoqin_stat_select_time.setTextData(date);
		xiala_kaoqin_stat_select_attend_group = (LeftTxtRightIconView) view
				.findViewById(R.id.xiala_kaoqin_stat_select_attend_group);
		//默认考勤组为全部
		xiala_kaoqin_stat_select_attend_group.setTextData("全部");
		
		mLoadingView = (UniversalLoadingView) view
				.findViewById(R.id.loadingView);
		mLoadingView.setOnReloadListener(this);

		// rootView is the same tree as view here, because onCreateView returns it.
		forscrlistview = (ListViewForScrollView) rootView
				.findViewById(R.id.forscrlistview);
		adapter = new StatisticsAdapter(getActivity());
		//列表数据
		getmonth();
		

		// Opens the detail screen only when the item's count is non-empty and parses above zero. A
		// count of "3" opens MonthStaticInfoActivity with count "3", the item's type and name, the
		// month and the group; "0" or an empty count does nothing. The count must be a decimal
		// integer string for Integer.parseInt.
		forscrlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				CheckTypeEntity item = (CheckTypeEntity) parent.getAdapter().getItem(position);

				String str = item.count;
				if (!StringUtils.isEmpty(str)) {
					int count = Integer.parseInt(str);
					if (count > 0) {
						startActivity(new Intent(getActivity(), MonthStaticInfoActivity.class)
								.putExtra("count", String.valueOf(count))
								.putExtra("type", item.type)
								.putExtra("title", item.name)
								.putExtra("date", date)
								.putExtra("attendGroupId", 
										selectAttendGroup != null
												? selectAttendGroup.getKeyId() : "attend_group_all"));

					}
				}

			}
		});

		xiala_kaoqin_stat_select_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the label's selected look while the dialog is open, and the dismiss
				// listener flips it back. Because both are toggles, they stay in step only if each
				// open is matched by one dismiss callback.
				xiala_kaoqin_stat_select_time.setSelected(!xiala_kaoqin_stat_select_time.isSelected());

				MonthSelectDateDialog dialog = new MonthSelectDateDialog(
						getActivity(), title);
				dialog.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						
						// The dialog result serves as both the label text and the new strMonth
						// before the list is fetched again.
						xiala_kaoqin_stat_select_time.setTextData(result.toString());
						date=result.toString();
						getmonth();
						
					}
				});
				dialog.touchOutSideClose(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						xiala_kaoqin_stat_select_time.setSelected(!xiala_kaoqin_stat_select_time.isSelected());
					}
				});

			}
		});

		xiala_kaoqin_stat_select_attend_group.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				xiala_kaoqin_stat_select_attend_group.setSelected(!xiala_kaoqin_stat_select_attend_group.isSelected());

				// The current selection, which may be null, is handed to the dialog.
				final NewAttendStatSelectAttendGroupDialog attendStatSelectAttendGroupDialog = new NewAttendStatSelectAttendGroupDialog(
						getActivity(), selectAttendGroup);
				attendStatSelectAttendGroupDialog.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						// The result must be an AttendanceGroupInfo. Its name becomes the label
						// and its key drives the next request through getmonth.
						selectAttendGroup = (AttendanceGroupInfo) result;
						xiala_kaoqin_stat_select_attend_group.setTextData(selectAttendGroup.getAttendgroupName());
						getmonth();
					}
				});
				
				attendStatSelectAttendGroupDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						xiala_kaoqin_stat_select_attend_group.setSelected(!xiala_kaoqin_stat_select_attend_group.isSelected());
					}
				});

			}
		});

	}
	
	/**
	 * Replaces the adapter's contents and reattaches it. Each ranking is first reset: its
	 * container and no-data view go GONE, and its slots and dividers go INVISIBLE. Only then is it
	 * rebuilt, so nothing from an earlier month survives. For example, an overList of 2 members
	 * shows the first two slots and view_line_over1. The third slot gets placeholder text and a
	 * "null" image but stays INVISIBLE. A null or empty list shows only the no-data view.
	 */
	private void setData(MouthStatisticResponse object)
	{
		adapter.clear();
		adapter.addData(object.statisticsList);
		forscrlistview.setAdapter(adapter);
		
		//排行
		linear_rank_over.setVisibility(View.GONE);
		linear_over_rank_nodata.setVisibility(View.GONE);
		rank_over_first.setVisibility(View.INVISIBLE);
		rank_over_second.setVisibility(View.INVISIBLE);
		rank_over_third.setVisibility(View.INVISIBLE);
		view_line_over1.setVisibility(View.INVISIBLE);
		view_line_over2.setVisibility(View.INVISIBLE);
		
		if(object.overList!=null&&object.overList.size()>0)
		{
			linear_rank_over.setVisibility(View.VISIBLE);
			
			
			if(object.overList!=null&&object.overList.size()>0)
			{
				MemberRank mem =object.overList.get(0);
				rank_over_first.hideTopText();
				rank_over_first.setBottomText(mem.memberName);
				
				rank_over_first.setMiddleImg(mem.memberPhoto);
				
				rank_over_first.setVisibility(View.VISIBLE);
			}else
			{
				rank_over_first.hideTopText();
				rank_over_first.setBottomText("虚位以待");
				
				rank_over_first.setMiddleImg("null");
			}
			
			// The second slot becoming visible also reveals the first divider; the third slot
			// reveals the second divider below.
			if(object.overList!=null&&object.overList.size()>1)
			{
				MemberRank mem =object.overList.get(1);
				rank_over_second.hideTopText();
				rank_over_second.setBottomText(mem.memberName);
				
				rank_over_second.setMiddleImg(mem.memberPhoto);
				
				rank_over_second.setVisibility(View.VISIBLE);
				
				view_line_over1.setVisibility(View.VISIBLE);
				
			}else
			{
				rank_over_second.hideTopText();
				rank_over_second.setBottomText("虚位以待");
				
				rank_over_second.setMiddleImg("null");
			}
			
			if(object.overList!=null&&object.overList.size()>2)
			{
				MemberRank mem =object.overList.get(2);
				rank_over_third.hideTopText();
				rank_over_third.setBottomText(mem.memberName);
				
				rank_over_third.setMiddleImg(mem.memberPhoto);
				
				rank_over_third.setVisibility(View.VISIBLE);
				view_line_over2.setVisibility(View.VISIBLE);
				
			}else
			{
				rank_over_third.hideTopText();
				rank_over_third.setBottomText("虚位以待");
				
				rank_over_third.setMiddleImg("null");
			}
	
		}else
		{
			linear_over_rank_nodata.setVisibility(View.VISIBLE);
		}
		
		// The same reset as for the over ranking, so a month with no late members hides the old
		// late podium.
		linear_later_rank_nodata.setVisibility(View.GONE);
		linear_rank_later.setVisibility(View.GONE);
		rank_later_first.setVisibility(View.INVISIBLE);
		rank_later_second.setVisibility(View.INVISIBLE);
		rank_later_third.setVisibility(View.INVISIBLE);
		view_line_later1.setVisibility(View.INVISIBLE);
		view_line_later2.setVisibility(View.INVISIBLE);
		
		
		// Mirrors the over ranking using lateList and the rank_later views.
		if(object.lateList!=null&&object.lateList.size()>0)
		{
			linear_rank_later.setVisibility(View.VISIBLE);
			
			if(object.lateList!=null&&object.lateList.size()>0)
			{
				MemberRank mem =object.lateList.get(0);
				rank_later_first.hideTopText();
				rank_later_first.setBottomText(mem.memberName);
				
				rank_later_first.setMiddleImg(mem.memberPhoto);
				
				rank_later_first.setVisibility(View.VISIBLE);
			}else
			{
				rank_later_first.hideTopText();
				rank_later_first.setBottomText("虚位以待");
				
				rank_later_first.setMiddleImg("null");
			}
			
			if(object.lateList!=null&&object.lateList.size()>1)
			{
				MemberRank mem =object.lateList.get(1);
				rank_later_second.hideTopText();
				rank_later_second.setBottomText(mem.memberName);
				
				rank_later_second.setMiddleImg(mem.memberPhoto);
				
				rank_later_second.setVisibility(View.VISIBLE);
				
				view_line_later1.setVisibility(View.VISIBLE);
				
			}else
			{
				rank_later_second.hideTopText();
				rank_later_second.setBottomText("虚位以待");
				
				rank_later_second.setMiddleImg("null");
			}
			
			if(object.lateList!=null&&object.lateList.size()>2)
			{
				MemberRank mem =object.lateList.get(2);
				rank_later_third.hideTopText();
				rank_later_third.setBottomText(mem.memberName);
				
				rank_later_third.setMiddleImg(mem.memberPhoto);
				
				rank_later_third.setVisibility(View.VISIBLE);
				
				view_line_later2.setVisibility(View.VISIBLE);
				
			}else
			{
				rank_later_third.hideTopText();
				rank_later_third.setBottomText("虚位以待");
				
				rank_later_third.setMiddleImg("null");
			}
			
		}else
		{
			linear_later_rank_nodata.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Returns the title field held by the base fragment, the same value passed to the month
	 * dialog.
	 */
	@Override
	public String getTitle() {
		return title;
	}


	/**
	 * Called by the loading view after a failed load. It repeats the request with whatever date
	 * and group are currently selected.
	 */
	@Override
	public void reload() {
		getmonth();
		
	}
	
}
