/*
 * Single-choice list of the organization's overtime rules, loaded once in onCreate. A tap marks
 * exactly that row through its setlect flag and remembers the adapter's list and the tapped
 * position. Save posts the chosen rule on the default EventBus under
 * "finish_add_attendgroup_adjiaban", then closes the screen. Since list and index are set only by
 * a tap, Save does nothing until a row is tapped.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.ApprovalPuchAdapter;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalJiabanRuleResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class KaoQinAttendExtraWorkRulePuchActivity extends BaseActivity {

	private ListView  listview;
	private ApprovalPuchAdapter  adapter;
	/**
	 * Defaults to 0 but is only read after a tap has also set list.
	 */
	private int index ;
	private List<ApprovalJiabanRuleResponse.JiaBanRuleList> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_puch_activity);
		setImmergeState();
		setActionBarTitle("加班规则");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightText("保存", true, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// nothing has been selected yet
				if (list == null) {
					return;
				}
				// Subscribers match on the tag string, so it must stay in step with whatever
				// receives the chosen rule.
				EventBus.getDefault().post(
						new EventBusObject("finish_add_attendgroup_adjiaban",list.get(index)));
				finish();
			}
		});
		listview = (ListView) findViewById(R.id.listview);
		adapter = new ApprovalPuchAdapter(this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The list is taken at tap time, so it holds the rows the adapter has when the tap
				// happens.
				list = adapter.getList();
				index = position;
				int count = list.size();
				// Every row is visited so the previously selected row is cleared and only the
				// tapped row is flagged.
				for (int i = 0; i < count; i++) {
					if (i == position) {
						list.get(i).setlect = true;
					} else {
						list.get(i).setlect = false;
					}
				}
				// Redraw so the adapter shows the new selection flags.
				adapter.notifyDataSetChanged();
			}
		});
		GetRule();
	}
	private void GetRule() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		// The organization id is added so the server returns that organization's rules.
		InstantMessageApplication.getInstance().getorganid(params);
		new Request<ApprovalJiabanRuleResponse>().loadDataGet(HttpConfig.ATTENDANCE_JIABAN, ApprovalJiabanRuleResponse.class, params, new Request.OnNetWorkListener<ApprovalJiabanRuleResponse>() {
			@Override
			public void onSuccess(ApprovalJiabanRuleResponse object) {
				if (object != null) {
					if (object.isVaild()) {
					// Rows are appended; an invalid reply shows a load-failed toast, and a null
					// reply or a network error shows a connection-failed toast.
					adapter.addData(object.list);		
					} else {
						ToastUtil.getInstance(KaoQinAttendExtraWorkRulePuchActivity.this).show("加载失败");
					}
				} else {
					ToastUtil.getInstance(KaoQinAttendExtraWorkRulePuchActivity.this).show("网络连接失败");
				}
			}
			@Override
			public void onError() {
				ToastUtil.getInstance(KaoQinAttendExtraWorkRulePuchActivity.this).show("网络连接失败");
			}
		});
	}
}
