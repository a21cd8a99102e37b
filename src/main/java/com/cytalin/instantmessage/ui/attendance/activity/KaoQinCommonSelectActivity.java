/*
 * Generic pick-list screen: it reads "dataType" and "selecttype" from the launching intent and
 * fills the list only when dataType is "1", with leave types. Each fetched leave type becomes a
 * SelectType of label and value. Tapping a row returns it under "selecttype" with RESULT_OK and
 * closes. Any other dataType leaves the list empty with no title set.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.entity.LeaveTypeEntity;
import com.cytalin.instantmessage.ui.attendance.response.LeaveTypeResponse;
import com.cytalin.instantmessage.ui.crm.adapter.CommonAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KaoQinCommonSelectActivity extends BaseActivity implements View.OnClickListener{
	private CommonAdapter adapter;
	private ListView listView;
	private String dataType;
	/**
	 * Static, so it is shared by all instances and overwritten by each onCreate; it is null when
	 * the intent has no "selecttype".
	 */
	public static SelectType type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_type);
		setImmergeState();
		dataType=getIntent().getStringExtra("dataType");
		type = (SelectType)getIntent().getSerializableExtra("selecttype");
		initView();
		setListener();
		if ("1".equals(dataType)){
			setActionBarTitle("请假类型");
			getLeaveTypeList();
		}
	}

	private void initView() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.listview);
		adapter = new CommonAdapter(this);
		listView.setAdapter(adapter);
	}

	private void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This local shadows the static field; the static value is not changed by a pick.
				SelectType type = (SelectType) parent.getAdapter().getItem(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("selecttype", type);
				intent.putExtras(bundle);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow set in initView finishes on its own; this switch only handles a view with
		// the back id.
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void getLeaveTypeList(){
		// Unlike the other screens, no organization id is added here, only the common params.
		Map<String, String> params=InstantMessageApplication.instance.getParams_2();
			
		new Request<LeaveTypeResponse>().loadDataPost(HttpConfig.LEAVE_TYPE_LIST,LeaveTypeResponse.class,null,params,new Request.OnNetWorkListener<LeaveTypeResponse>() {

			@Override
			public void onSuccess(LeaveTypeResponse object) {
				leaveTypeSuccess(object);	

			}

			@Override
			public void onError() {
				// An error is passed as null, so the list stays as it was and no message is shown.
				leaveTypeSuccess(null);
			}
		});
	}
	
	private void leaveTypeSuccess(LeaveTypeResponse object) {
		// Invalid replies are ignored in the same way as errors.
		if (object!=null) {
			if (object.isVaild()) {
				List<LeaveTypeEntity> leaveList=object.getLeaveTypeList();
				leaveTypeData(leaveList);
			}
		}
	}

	private void leaveTypeData(List<LeaveTypeEntity> list) {
		List<SelectType> cList=new ArrayList<SelectType>();
		// Expects a non-null list from the reply; an empty one yields an empty screen.
		for(LeaveTypeEntity item:list){
			SelectType type=new SelectType(item.getLabel(),item.getValue());
			cList.add(type);
		}
		// Clearing first makes a repeat load replace the rows instead of duplicating them.
		adapter.clear();
		adapter.addData(cList);
		
	}
	
	
}
