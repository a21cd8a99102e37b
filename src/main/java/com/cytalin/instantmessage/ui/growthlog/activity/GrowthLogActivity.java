/*
 * Shows a person's growth cards for the period picked in an embedded calendar and opens the
 * evaluation screens from them. Whenever the calendar reports a change, getGrowthCard picks a
 * month, week or day endpoint from the calendar's query mode. A valid reply is stored in response,
 * sorted, and marked per day as evaluated or not. Each card is then given a date header only if it
 * is the first card of its day, and the result replaces the adapter's data. Tapping a card opens
 * its detail page, and the adapter's evaluation callback opens either the read-only evaluation
 * view or the create screen. The activity is registered on EventBus from onCreate to onDestroy, so
 * a successful evaluation elsewhere triggers a reload.
 */
package com.cytalin.instantmessage.ui.growthlog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.growthlog.adapter.GrowthCardListAdapter;
import com.cytalin.instantmessage.ui.growthlog.entity.EvaluateList;
import com.cytalin.instantmessage.ui.growthlog.entity.GrowthCard;
import com.cytalin.instantmessage.ui.growthlog.entity.sortClass;
import com.cytalin.instantmessage.ui.growthlog.response.GrowthCardResponse;
import com.cytalin.instantmessage.ui.growthlog.view.BaseCalendarView;
import com.cytalin.instantmessage.ui.oldgrowthlog.GrowthDetailActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GrowthLogActivity extends BaseActivity implements GrowthCardListAdapter.onclicklistener{
	
	/**
	 * Holds the last valid reply, whose evaluation list evaluation() reads. It is set on every
	 * load that fills the adapter.
	 */
	private GrowthCardResponse response;
	private LinearLayout linear_calendar;
	private BaseCalendarView baseCalendarView;
	private ListViewForScrollView listview_growth;
	private GrowthCardListAdapter growthCardListAdapter;
	private ImageView iv_calendar_expand;
	
	private String paramValue;
	
	/**
	 * Whether the calendar is shown expanded. It starts collapsed, matching the icon set in
	 * onCreate.
	 */
	private boolean expand = false;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.growth_log_layout);
		setImmergeState();
		initView();
		setListener();
		iv_calendar_expand.setImageResource(R.drawable.growth_xiala);
		EventBus.getDefault().register(this);
	}

	private void initView() {
		linear_calendar = (LinearLayout) findViewById(R.id.linear_calendar);
		baseCalendarView = new BaseCalendarView(this,true);
		linear_calendar.addView(baseCalendarView.getRootView());
	
		listview_growth = (ListViewForScrollView) findViewById(R.id.listview_growth);
		growthCardListAdapter = new GrowthCardListAdapter(this);
		listview_growth.setAdapter(growthCardListAdapter);
		growthCardListAdapter.setonclicklistener(this);
		listview_growth.setFocusable(false);
		listview_growth.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GrowthCard card = (GrowthCard) parent.getAdapter()
						.getItem(position);
				Intent it = new Intent(GrowthLogActivity.this,
						GrowthDetailActivity.class);
				it.putExtra("cardId", card.getKeyId());
				startActivity(it);
			}
		});
		
		iv_calendar_expand = (ImageView) findViewById(R.id.iv_calendar_expand);
	}
	
	private void setCalendarViewHeight() {
		if(expand){
			baseCalendarView.expand();
			iv_calendar_expand.setImageResource(R.drawable.growth_shouqi);
		}else{
			iv_calendar_expand.setImageResource(R.drawable.growth_xiala);
			baseCalendarView.collapse();
		}
	}

	private void setListener() {
		
		setActionBarTitle("个人成长日志");
		
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
				
		});
		
		baseCalendarView.setControler(new BaseCalendarView.CalendarInterface() {
			
			@Override
			public void change() {
				getGrowthCard();
			}
		});
		
		iv_calendar_expand.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				expand = !expand;
				setCalendarViewHeight();
			}
		});
	}
	
	private void getGrowthCard() {
		String url = "/api/cardstatistics/getPersonalDay.json";
		Map<String, String> params = null;
		params = InstantMessageApplication.instance.getParams_2();
		// Query mode "1" requests a month using the calendar's month string, while "2" (week) and
		// "3" (day) send the selected date. Any other mode keeps the day endpoint and still sends
		// the selected date.
		if ("1".equals(baseCalendarView.getQueryMode())) {
			url = "/api/cardstatistics/getPersonalMonth.json";
			paramValue = baseCalendarView.getMonth();
		} else if ("2".equals(baseCalendarView.getQueryMode())) {
			url = "/api/cardstatistics/getPersonalWeek.json";
			paramValue = baseCalendarView.getSelectedDate();
		} else if ("3".equals(baseCalendarView.getQueryMode())) {
			url = "/api/cardstatistics/getPersonalDay.json";
			paramValue = baseCalendarView.getSelectedDate();
		} else {
			paramValue = baseCalendarView.getSelectedDate();
		}
		// An empty date leaves strDate out of the request entirely.
		if (!StringUtils.isEmpty(paramValue)) {
			params.put("strDate", paramValue);
		}
		Request<GrowthCardResponse> request = new Request<GrowthCardResponse>();
		request.loadDataPost(url, GrowthCardResponse.class, null, params, new Request.OnNetWorkListener<GrowthCardResponse>() {

			@Override
			public void onSuccess(GrowthCardResponse object) {
				getGrowthSuccess(object);
			}

			@Override
			public void onError() {
				getGrowthSuccess(null);
			}

		});

	}

	private void getGrowthSuccess(GrowthCardResponse obj) {
		// A failed or invalid reply leaves the current list and response unchanged.
		if (obj != null && obj.isVaild()) {
			response = obj;
			changeList(obj);
		}

	}
	/**
	 * 转换list数据
	 */
	private void changeList(GrowthCardResponse obj) {
		List<GrowthCard> list = obj.getList();
		// putdate blanks a repeated date only on adjacent cards, so it depends on this sort
		// placing the cards of one dayTime together.
		sortClass sort = new sortClass();
		// 通过比较器来实现排序
		Collections.sort(list, sort);
		// 判断是否评价
		for (int i = 0; i < list.size(); i++) {
			// A card counts as evaluated when checkList returns at least one evaluation whose
			// evaluateDate matches the card's dayTime.
			Collection<EvaluateList> EvaluateList = ObjectUtils.checkList(obj.getEvaluateList(), "evaluateDate", list.get(i).getDayTime());
			if(EvaluateList!=null&&EvaluateList.size()>0){
				list.get(i).setIsevaluth("yes");
			}else{
				list.get(i).setIsevaluth("no");
			}
		}
		putdate(list);
	}
	private void putdate(List<GrowthCard> list) {
		// Starts empty, so the first card gets its own date unless that date is itself empty. For
		// example, dayTimes A, A, B produce timeindex values A, "", B.
		String text ="";
		for(int i =0;i<list.size();i++){
			if(text.equals(list.get(i).getDayTime())){
				list.get(i).setTimeindex("");
			}else{
				list.get(i).setTimeindex(list.get(i).getDayTime());
				
			}
			text =list.get(i).getDayTime();
		}
		// Clearing before adding makes each load replace the list instead of appending to it.
		growthCardListAdapter.clear();
		growthCardListAdapter.addData(list);
	}

	//跳转评价界面
	@Override
	public void evaluation(String Time, String isevaluation) {
		if("yes".equals(isevaluation)){
			// Opens the read-only view with the first evaluation found for that date, so Time must
			// match one in the last loaded response.
			Collection<EvaluateList> EvaluateList = ObjectUtils.checkList(response.getEvaluateList(), "evaluateDate", Time);
			List<EvaluateList> Evaluate = new ArrayList<EvaluateList>();
			Evaluate.addAll(EvaluateList);
			startActivity(new Intent(this, updateGrowthEvaluateActivity.class).putExtra("list", Evaluate.get(0)));
		}else{
			// With no evaluation for this date yet, the create screen receives only the date.
			startActivity(new Intent(this, GrowthEvaluateActivity.class).putExtra("time", Time));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus delivers this on the main thread. The event comes from GrowthEvaluateActivity after
	 * a successful submit and triggers a reload of the list.
	 */
	public void onEventMainThread(EventBusObject event) {
		if ("update_growthlog_list".equals(event.getType())) {
			getGrowthCard();
		}
	}
	
	
}
