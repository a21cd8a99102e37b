/*
 * Shows schedule entries in an expandable list, loaded from "/api/guide/scheduleCenterListByDay"
 * by period type, selected date and card status. The period buttons, the calendar's date-change
 * callback and the status dialog each change one of these fields and then call getGuideList. Its
 * response replaces the adapter data, and every group is then expanded. The calendar widget
 * follows the chosen period through setQueryMode and its data calls. The first load uses day mode,
 * today's date and an empty status.
 */
package com.cytalin.instantmessage.ui.compass.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog.TipCallBack;
import com.cytalin.instantmessage.base.BasePageFragment;
import com.cytalin.instantmessage.base.MyCalendarView;
import com.cytalin.instantmessage.base.MyCalendarView.CalendarInterface;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.compass.adapter.CompassScheduleListAdapter;
import com.cytalin.instantmessage.ui.compass.dialog.CompassMyWorkSelectStatusDialog;
import com.cytalin.instantmessage.ui.compass.response.CompassScheduleResponse;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.util.Map;

public class ScheduleCenterFragment extends BasePageFragment {
	private View rootView;
	private RadioGroup radiogroup_schedulecenter;// 日,周,月切换按钮组
	private ExpandableListView listview_schedulecenter;// 数据列表
	private CompassScheduleListAdapter compassScheduleListAdapter;
	private MyCalendarView mycalendarview;// 日历控件
	private TextView tv_schedule_select_time;// 选择时间
	private LeftTxtRightIconView lefttitleview_select_status;
	private ImageView iv_expand_calendar;// 展开收起日历按钮

	/**
	 * Sent as the page number. It is reset to 1 on period and date changes and is never advanced
	 * in this class, so every request asks for page one.
	 */
	private int index = 1;
	private String strType = "1";// 默认显示日1, 周2, 月3
	/**
	 * Selected date in yyyy-MM-dd form; it starts as today and is replaced by the calendar's
	 * selection when that changes.
	 */
	private String strDate;
	/**
	 * Stays empty until a status is picked in the dialog; it is sent as strCardStatus with every
	 * request.
	 */
	private String strCardStatus = "";

	public ScheduleCenterFragment() {
	}

	public ScheduleCenterFragment(String title) {
		super(title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.schedulecenter_fragment, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		radiogroup_schedulecenter = (RadioGroup) view.findViewById(R.id.radiogroup_schedulecenter);
		listview_schedulecenter = (ExpandableListView) view.findViewById(R.id.listview_schedulecenter);
		compassScheduleListAdapter = new CompassScheduleListAdapter(getActivity());
		listview_schedulecenter.setAdapter(compassScheduleListAdapter);
		tv_schedule_select_time = (TextView) view.findViewById(R.id.tv_schedule_select_time);
		lefttitleview_select_status = (LeftTxtRightIconView) view.findViewById(R.id.lefttitleview_select_status);
		iv_expand_calendar = (ImageView) view.findViewById(R.id.iv_expand_calendar);
		mycalendarview = (MyCalendarView) view.findViewById(R.id.mycalendarview);
		// The calendar is expanded and loaded with null arguments before strDate is set.
		mycalendarview.expand();
		mycalendarview.getCalendarData(null, null);
		strDate = CalendarUtil.getCurrentDate("yyyy-MM-dd");
		// The header keeps only the year and month, reformatting "yyyy-MM-dd" to "yyyy年MM月" and
		// dropping the day.
		tv_schedule_select_time.setText(CalendarUtil.StringFormat(strDate, "yyyy-MM-dd", "yyyy年MM月"));
		lefttitleview_select_status.setTextData("全部工作");
		setListener();
		// The first request uses the defaults: type "1", today's date and an empty status.
		getGuideList();

	}

	private void setListener() {

		// 日,周,月切换
		radiogroup_schedulecenter.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Each case sets the type, resets the page, switches the calendar mode and the
				// adapter's week row, then reloads. Day and week refresh the calendar with "3" and
				// strDate, month calls setYearsData, and only day hides the week row.
				switch (checkedId) {
				case R.id.radiobtn_schedule_day:
					strType = "1";
					index = 1;
					mycalendarview.setQueryMode("1");
					mycalendarview.getCalendarData("3", strDate);
					compassScheduleListAdapter.setShowWeekView(false);
					getGuideList();
					break;
				case R.id.radiobtn_schedule_week:
					strType = "2";
					index = 1;
					mycalendarview.setQueryMode("2");
					mycalendarview.getCalendarData("3", strDate);
					// 设置包含星期日历行数据
					compassScheduleListAdapter.setShowWeekView(true);
					getGuideList();
					break;
				case R.id.radiobtn_schedule_month:
					strType = "3";
					index = 1;
					mycalendarview.setQueryMode("3");
					mycalendarview.setYearsData();
					// 设置包含星期日历行数据
					compassScheduleListAdapter.setShowWeekView(true);
					getGuideList();

					break;
				}
				// Runs after every checked change, including ids that match none of the cases.
				mycalendarview.selectRow();

			}
		});

		// 控制收起与展开
		iv_expand_calendar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mycalendarview.changeExpandStatus();
			}
		});

		// 日历选中日期变化后回调，用于刷新列表
		mycalendarview.setControler(new CalendarInterface() {

			@Override
			public void change() {
				// 刷新数据
				strDate = mycalendarview.getSelectedDate();
				index = 1;// 默认第一页
				getGuideList();

			}
		});
		/**
		 * 全部工作
		 */
		lefttitleview_select_status.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Selected state is toggled when the dialog opens and toggled back when it is
				// dismissed, so it reflects whether the dialog is showing.
				lefttitleview_select_status.setSelected(!lefttitleview_select_status.isSelected());
				CompassMyWorkSelectStatusDialog selectStatusDialog = new CompassMyWorkSelectStatusDialog(getActivity());
				selectStatusDialog.tipShow(new TipCallBack() {

					@Override
					public void tipCallBack(Object t) {
						SelectType selectType = (SelectType) t;
						// The picked value becomes the status filter and its name becomes the
						// header text; index is not reset here.
						strCardStatus = selectType.getLabelValue();
						lefttitleview_select_status.setTextData(selectType.getLabelName());
						getGuideList();
					}
				});

				selectStatusDialog.touchOutSideClose(new OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						lefttitleview_select_status.setSelected(!lefttitleview_select_status.isSelected());
					}
				});

			}
		});
		listview_schedulecenter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes group taps, so groups cannot be collapsed and stay
				// expanded after getGuideSuccess opens them.
				return true;
			}

		});

	}

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * 请求查询列表
	 */
	private void getGuideList() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		// The page number is added before type, date and status.
		InstantMessageApplication.getInstance().getPageNum(params, index);
		params.put("strType", strType);
		params.put("strDate", strDate);
		params.put("strCardStatus", strCardStatus);

		new Request<CompassScheduleResponse>().loadDataGet("/api/guide/scheduleCenterListByDay", CompassScheduleResponse.class, params, new OnNetWorkListener<CompassScheduleResponse>() {

			@Override
			public void onSuccess(CompassScheduleResponse entity) {
				getGuideSuccess(entity);
			}

			@Override
			public void onError() {
				// A failure passes null, so the adapter keeps its old data while the groups are
				// still expanded again.
				getGuideSuccess(null);
			}
		});
	}

	private void getGuideSuccess(CompassScheduleResponse response) {
		// Only a valid response replaces the data; the expansion loop below runs in every case.
		if (response != null && response.isVaild())
			compassScheduleListAdapter.setData(response.getResult());
		for (int i = 0; i < compassScheduleListAdapter.getGroupCount(); i++) {
			listview_schedulecenter.expandGroup(i);
		}
	}

}
