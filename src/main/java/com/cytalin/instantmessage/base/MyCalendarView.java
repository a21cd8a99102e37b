/*
 * Compound calendar widget that inflates a layout holding a header row and a RecyclerView fed by
 * MyCalendarAdapter. Data comes either from a POST to the calendar endpoint (getCalendarData) or
 * from the twelve month cells built by setYearsData; both replace the adapter contents through
 * setData. A click moves the "current-day" marker, re-highlights its week when queryMode is "2",
 * and then calls change() on the CalendarInterface controller. getCurrentPosition and
 * getSelectedDate are both derived from that marker in the adapter's list.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessage.ui.growthlog.response.DateResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCalendarView extends LinearLayout {
	private RecyclerView myCalendarView;
	private LinearLayout cal_string;
	private MyCalendarAdapter calendarAdapter;
	/**
	 * Default mode "3" matches setQueryMode's rule for hiding the header row, but the constructors
	 * do not apply it, so the header keeps its layout visibility until setQueryMode is called.
	 */
	private String queryMode = "3";
	List<DateEntity> allDateList = new ArrayList<DateEntity>();
	private CalendarInterface mControler;
	private DateResponse dateResponse;
	private boolean expandFlag = false;

	public MyCalendarView(Context context) {
		super(context);
		initView();
	}

	public String getQueryMode() {
		return queryMode;
	}

	public void setQueryMode(String queryMode) {
		// "3" hides the header row and any other value shows it; this needs cal_string, which
		// initView sets up in both constructors.
		if ("3".equals(queryMode)) {
			cal_string.setVisibility(View.GONE);
		} else {
			cal_string.setVisibility(View.VISIBLE);
		}
		this.queryMode = queryMode;
	}
	
	public String getMonth() {
		return dateResponse != null ? dateResponse.getMonth() : null;
	}
	public String getMonth1() {
		return dateResponse != null ? dateResponse.getMonth1() : null;
	}

	public void setControler(CalendarInterface controler) {
		this.mControler = controler;
	}

	/**
	 * The new dates are first copied into allDateList, and that copy is what the adapter receives.
	 */
	private void setData(List<DateEntity> mDates) {
		allDateList.clear();
		allDateList.addAll(mDates);
		calendarAdapter.clear();
		calendarAdapter.addData(allDateList);

	}

	public MyCalendarView(Context context, AttributeSet att) {
		super(context, att);
		initView();
		// Only this constructor registers the click listener; a view built with the
		// single-argument constructor does not react to taps.
		setListener();
	}

	private void initView() {
		inflate(getContext(), R.layout.my_calendar_layout, this);
		cal_string = ViewHolder.get(this, R.id.cal_string);
		myCalendarView = ViewHolder.get(this, R.id.recyclerView);
		calendarAdapter = new MyCalendarAdapter(getContext());
		myCalendarView.setAdapter(calendarAdapter);
	}

	private void setListener() {
		calendarAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {

			@Override
			public void onItemLongClick(View view, int position) {
			}

			@Override
			public void onItemClick(View view, int position) {
				// The selection is updated before the controller is called, so change() already
				// sees the new selected date.
				onItemClickSetData(position);
				changeDataByDate();
			}

		});
	}

	private void changeImageStatus(ImageView iv, boolean flag) {
		iv.setSelected(flag);
	}

	public void collapse() {
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		// 设置RecyclerView 布局
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		myCalendarView.setLayoutManager(layoutManager);
	}

	public void expand() {
		final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
		myCalendarView.setLayoutManager(layoutManager);
	}

	public void changeExpandStatus() {
		// expandFlag starts false, so the first call switches to a horizontal strip and the next
		// call to a seven-column grid, alternating from then on.
		if (expandFlag) {
			expand();
		} else {
			collapse();
		}
		expandFlag = !expandFlag;
	}

	private void onItemClickSetData(int position) {
		// Positions past the list are ignored; clearing every entry first leaves exactly one
		// "current-day" item.
		if (position < getDateList().size()) {
			for (DateEntity dateEntity : getDateList()) {
				dateEntity.setCurrentDay("");
			}
			calendarAdapter.getItem(position).setCurrentDay("current-day");
			calendarAdapter.notifyDataSetChanged();
			selectRow();
		}
	}

	private void changeDataByDate() {
		if (mControler != null) {
			mControler.change();
		}
	}

	public void selectRow() {
		if (getDateList().size() > 0) {
			// The week row starts at the selected index minus CalendarUtil.getWeek of the selected
			// date and spans seven cells; for example, index 10 with getWeek 3 marks cells 7 to
			// 13.
			int start = getCurrentPosition() - CalendarUtil.getWeek(getSelectedDate());
			int end = start + 7;
			for (DateEntity d : getDateList()) {
				d.setSelected(false);
			}
			// Every entry is deselected first, and only mode "2" marks a row again, so the other
			// modes show no week highlight.
			if ("2".equals(queryMode)) {
				for (int j = start; j < end; j++) {
					calendarAdapter.getItem(j).setSelected(true);
				}
			}
			notifyDataChange();
		}
	}

	protected void notifyDataChange() {
		calendarAdapter.notifyDataSetChanged();
	}

	protected List<DateEntity> getDateList() {
		return calendarAdapter.getList();
	}

	public int getCurrentPosition() {
		return calendarAdapter.selectedPosition();
	}

	public String getSelectedDate() {
		// Null when the list is empty; otherwise the day string of the "current-day" item, or of
		// item 0 if none is marked.
		return getDateList().size() <= 0 ? null : calendarAdapter.getItem(getCurrentPosition()).getDay();
	}

	public void getCalendarData(String monthType, String strMonth) {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// An empty month sends only monthType "3"; otherwise both the given type and strDate are
		// sent.
		if (StringUtils.isEmpty(strMonth)) {
			params.put("monthType", "3");
		} else {
			params.put("monthType", monthType);
			params.put("strDate", strMonth);
		}
		Request<DateResponse> request = new Request<>();
		request.loadDataPost("/api/cardstatistics/getCalendar.json", DateResponse.class, null, params, new Request.OnNetWorkListener<DateResponse>() {

			@Override
			public void onSuccess(DateResponse object) {
				// Null or invalid responses and errors leave the current data untouched.
				if (object != null && object.isVaild()) {
					// Kept so getMonth and getMonth1 can answer from the last good response.
					dateResponse = object;
					setData(object.getListDay());
					changeDataByDate();
				}
			}

			@Override
			public void onError() {
			}
		});
	}

	public void setYearsData() {
		List<DateEntity> monthList = new ArrayList<DateEntity>();
		// Builds twelve cells numbered 1 to 12 whose day is the current year plus a zero-padded
		// month, e.g. i = 3 gives "-03". The current month is marked "current-day".
		for (int i = 1; i < 13; i++) {
			DateEntity month = new DateEntity();
			month.setNo(i);
			month.setDay(CalendarUtil.getCalendarYear() + "-" + (i < 10 ? ("0" + i) : i));
			if (CalendarUtil.getCurrentMonth() == i) {
				month.setCurrentDay("current-day");
			}
			monthList.add(month);
		}
		setData(monthList);
	}

	public interface CalendarInterface {

		public void change();
	}
}
