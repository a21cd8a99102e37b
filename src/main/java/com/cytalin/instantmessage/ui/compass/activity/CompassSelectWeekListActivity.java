/*
 * Shows a checkable list of weekdays for a weekly repeat rule and returns the whole list, with its
 * selection flags, to the caller under "selectedWeekList". When the caller passes no earlier list,
 * seven default weekdays valued "1" to "7" are built, so checks made earlier survive reopening.
 * Back finishes without a result, and only the confirm text returns RESULT_OK.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.compass.adapter.CompassProgrammeWeekListAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 规划重复 按周重复选择星期的页面
 */
public class CompassSelectWeekListActivity extends BaseActivity {
	private CompassProgrammeWeekListAdapter compassProgrammeWeekListAdapter;
	private ListView listview;

	//星期列表
	private List<SelectType> seletedWeekList;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.compass_boardlist_activity);
		setImmergeState();
		// An earlier list from the caller is reused as is, so its selected flags come back
		// checked.
		seletedWeekList=(List<SelectType>) getIntent().getSerializableExtra("selectedWeekList");
		if(seletedWeekList==null){
			seletedWeekList=new ArrayList<>();
			seletedWeekList.add(new SelectType("周一", "1"));
			seletedWeekList.add(new SelectType("周二", "2"));
			seletedWeekList.add(new SelectType("周三", "3"));
			seletedWeekList.add(new SelectType("周四", "4"));
			seletedWeekList.add(new SelectType("周五", "5"));
			seletedWeekList.add(new SelectType("周六", "6"));
			seletedWeekList.add(new SelectType("周日", "7"));
		}
		initview();
		setListener();
	}

	private void setListener(){
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without setResult yields RESULT_CANCELED, which the caller ignores.
				finish();
			}
		});
		setRightText("确定", true, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				// Returns the adapter's whole list, unchecked days included; the caller keeps only
				// items whose selected flag is "1".
				it.putExtra("selectedWeekList",(Serializable) compassProgrammeWeekListAdapter.getList());
				setResult(Activity.RESULT_OK,it);
				finish();
			}
		});
	}

	private void initview(){
		setActionBarTitle("每周");
		listview=(ListView) findViewById(R.id.listview);
		compassProgrammeWeekListAdapter=new CompassProgrammeWeekListAdapter(this);
		listview.setAdapter(compassProgrammeWeekListAdapter);
		// The adapter is cleared before the week list is added, so only those seven items are
		// shown.
		compassProgrammeWeekListAdapter.clear();
		compassProgrammeWeekListAdapter.addData(seletedWeekList);
	}
}
