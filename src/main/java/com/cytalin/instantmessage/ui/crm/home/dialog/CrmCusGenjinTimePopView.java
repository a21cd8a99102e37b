/*
 * Shows a full-screen popup for filtering follow-up records by creation time, with a list of time
 * options and a custom start/end time row. initView finds the views and builds the adapter.
 * setListener then wires clicks onto those views, so it depends on initView having run inside the
 * base constructor. setFilterValue refills the list from the constructor's options and marks the
 * current sortType. The chosen value goes back through closeAndReturn. It is a plain String for
 * preset options and a String[] of {"a4", start, end} for a custom range, so the receiver has to
 * handle both types.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinFilterTypeAdapter;
import com.cytalin.instantmessage.ui.crm.model.FilterModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;

/**
 * CRM 跟进记录 筛选 按 创建时间 筛选
 */
public class CrmCusGenjinTimePopView extends BasePopWindow {
	private ListView listview_filter;
	private CrmCusGenjinFilterTypeAdapter CrmCusGenjinFilterTimeAdapter;
	private LinearLayout linear_listview;
	private LinearLayout linearSetTime;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private String startTime;
	private String endTime;
	private String sortType;
	private List<FilterModel> list;

	/**
	 * setListener runs before list is stored, so none of the listeners may read list;
	 * setFilterValue reads it later, after construction.
	 */
	public CrmCusGenjinTimePopView(Context context, List<FilterModel> list) {
		super(context, R.layout.crm_filter_time_layout);
		setListener();
		this.list = list;
	}

	@Override
	public void initView(View view) {
		linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
		listview_filter = (ListView) view.findViewById(R.id.listview_filter);
		// The list gets a fixed height rather than wrapping its content.
		listview_filter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 225)+3));
		CrmCusGenjinFilterTimeAdapter = new CrmCusGenjinFilterTypeAdapter(mContext);
		listview_filter.setAdapter(CrmCusGenjinFilterTimeAdapter);
		linearSetTime = (LinearLayout)view.findViewById(R.id.linear_set_time);
		tvStartTime = (TextView)view.findViewById(R.id.tv_starttime);
		tvEndTime = (TextView)view.findViewById(R.id.tv_endtime);
	}

	/**
	 * Each call clears the adapter and re-adds the whole option list, so calling it again does not
	 * duplicate rows; sortType marks which row shows as selected.
	 */
	public void setFilterValue(String sortType) {
		this.sortType = sortType;
		CrmCusGenjinFilterTimeAdapter.clear();
		CrmCusGenjinFilterTimeAdapter.addData(list);
		CrmCusGenjinFilterTimeAdapter.setSortType(this.sortType);
	}

	private void setListener() {
		// Tapping the area around the list dismisses the popup without returning anything.
		linear_listview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});

		// Every choice except "a4" closes the popup at once and hands its sortType back. "a4"
		// closes it once both its start and end times are picked (see returnRange).
		CrmCusGenjinFilterTimeAdapter.setFilterItemClickListener(new CrmCusGenjinFilterTypeAdapter.FilterItemClickListener() {
			@Override
			public void itemClick(String sortType) {
				// The row highlight is updated first, so "a4" stays highlighted while the time row
				// is open.
				CrmCusGenjinFilterTimeAdapter.setSortType(sortType);
				// "a4" shows the custom time range picker instead of closing
				if("a4".equals(sortType)){
					linearSetTime.setVisibility(View.VISIBLE);
				}else{
					linearSetTime.setVisibility(View.GONE);
					closeAndReturn(sortType);
				}
				
			}
		});
		
		tvStartTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SelectDateDialog startTimeDialog = new SelectDateDialog(mContext, "开始时间");
				startTimeDialog.tipShow(new BaseDialog.TipCallBack() {
					
					@Override
					public void tipCallBack(Object result) {
						// An empty result from the date dialog is ignored, which leaves the
						// previous start time and label as they were.
						String time = (String) result;
						if (!StringUtils.isEmpty(time)) {
							// The picked time is reformatted to minute precision before it is
							// shown and stored.
							startTime = CalendarUtil.StringFormat(time, "yyyy-MM-dd HH:mm");
							tvStartTime.setText(startTime);
							// The range is returned only when this pick completes the pair.
							// Picking the start first does nothing; picking the end afterwards
							// returns {"a4", start, end}.
							returnRange();
						}
						
					}
				});
			}
		});
		
		tvEndTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SelectDateDialog startTimeDialog = new SelectDateDialog(mContext, "结束时间");
				startTimeDialog.tipShow(new BaseDialog.TipCallBack() {
					
					@Override
					public void tipCallBack(Object result) {
						String time = (String) result;
						if (!StringUtils.isEmpty(time)) {
							// endTime is held in a field, so it survives between the two pickers.
							// After both are set, re-picking either one returns the range again
							// straight away.
							endTime = CalendarUtil.StringFormat(time, "yyyy-MM-dd HH:mm");
							tvEndTime.setText(endTime);
							returnRange();
						}
						
					}
				});
			}
		});
		
		
	}

	/**
	 * Hands back the custom range as "a4" with its start and end times, once both are picked.
	 */
	private void returnRange() {
		if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
			closeAndReturn(new String[] {"a4", startTime, endTime});
		}
	}

	@Override
	public void setLayoutParam() {
		// -1 is MATCH_PARENT, so the window covers the whole screen and the transparent background
		// lets the layout draw its own dimmed area.
		setWidth(-1);
		setHeight(-1);
		setOutsideTouchable(false);
		setFocusable(false);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
	}
}
