/*
 * Filter screen for the attendance approval lists, showing fixed status and category options in
 * two grids. Confirming returns RESULT_OK with no data intent, and the back arrow finishes without
 * a result. The choice is not carried in the intent; the caller reads it from static maps on
 * AttendApplyActivity.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinApprovalSearchAdapter1;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinApprovalSearchAdapter2;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

public class KaoQinApprovalSearchActivity extends BaseActivity {
	private GridView gridview_type;
	private GridView gridview_state;
	private KaoQinApprovalSearchAdapter1 adapter1;
	private KaoQinApprovalSearchAdapter2 adapter2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_search_activity);
		setImmergeState();
		setActionBarTitle("筛选");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightText("确定", true, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the result code is sent back; the caller reloads only when it sees
				// RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}
		});
		initview();
		search();
	}
	private void initview() {
		adapter1=new KaoQinApprovalSearchAdapter1(context);
		adapter2=new KaoQinApprovalSearchAdapter2(context);
		gridview_state=(GridView) findViewById(R.id.gridview_state);
		gridview_type=(GridView) findViewById(R.id.gridview_type);
		gridview_state.setAdapter(adapter2);
		gridview_type.setAdapter(adapter1);	
		
	
	}
	private void search() {
		List<TaskStatus> list2=new ArrayList<>();	
		// The "全部" entries carry a null code so that picking them leaves that filter unset.
		list2.add(new TaskStatus("全部",null));	
		// These values are sent by the list screen as its "status" parameter.
		list2.add(new TaskStatus("运行中","0"));
		list2.add(new TaskStatus("同意","1"));		
		list2.add(new TaskStatus("拒绝","2"));		
		list2.add(new TaskStatus("终止","3"));		
		adapter2.addData(list2);
		List<CategoryList> list1 = new ArrayList<>();
		list1.add(new CategoryList("全部",null));
		// These codes are sent as "categoryCode"; kq_vehicle and kq_sign have no detail screen on
		// the copied-to-me list.
		list1.add(new CategoryList("出差","kq_trip"));
		list1.add(new CategoryList("请假","kq_leave"));
		list1.add(new CategoryList("补卡","kq_supplement"));
		list1.add(new CategoryList("用车","kq_vehicle"));
		list1.add(new CategoryList("补签","kq_sign"));
		list1.add(new CategoryList("外出","kq_out"));
		list1.add(new CategoryList("加班","kq_extrawork"));
		adapter1.addData(list1);
		
		
		
		
	}

	
}
