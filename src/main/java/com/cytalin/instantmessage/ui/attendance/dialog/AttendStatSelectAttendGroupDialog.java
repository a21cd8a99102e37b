/*
 * Bottom-sheet dialog that lets the user pick one attendance group for statistics. initView
 * attaches a list adapter, wires the buttons and list clicks, then posts a request for the group
 * list. Both the success and the error callback land in attendGroupSuccess, which rebuilds the
 * list with a synthetic all-groups entry first. The adapter holds the current selection: list taps
 * update it and the OK button reads it back.
 */
package com.cytalin.instantmessage.ui.attendance.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendGroupListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.response.AttendanceSettingListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

public class AttendStatSelectAttendGroupDialog extends BaseDialog {
	private TextView tv_select_attendgroup_cancel;
	private TextView tv_select_attendgroup_ok;
	private ListView listview_mem_by_attendgroup;

	private AttendGroupListAdapter attendGroupMemberListAdapter;
	/**
	 * Group passed in by the caller; it is re-applied as the adapter's selection each time the
	 * list is rebuilt, so the previous choice shows as selected.
	 */
	private AttendanceGroupInfo selectAttendGroup;

	public AttendStatSelectAttendGroupDialog(Context context, AttendanceGroupInfo selectAttendGroup) {
		super(context, R.layout.attend_select_group_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);

		this.selectAttendGroup = selectAttendGroup;
	}

	@Override
	public void initView(View view) {
		tv_select_attendgroup_cancel = (TextView) view.findViewById(R.id.tv_select_attendgroup_cancel);
		tv_select_attendgroup_ok = (TextView) view.findViewById(R.id.tv_select_attendgroup_ok);
		listview_mem_by_attendgroup = (ListView) view.findViewById(R.id.listview_mem_by_attendgroup);

		attendGroupMemberListAdapter = new AttendGroupListAdapter(mContext);
		listview_mem_by_attendgroup.setAdapter(attendGroupMemberListAdapter);

		setListener();

		// The request is posted only after the adapter exists, because its callback writes
		// straight into that adapter.
		getAttendGroupList();
	}

	private void setListener() {
		tv_select_attendgroup_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipClose();
			}
		});
		tv_select_attendgroup_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AttendanceGroupInfo attendGroup = attendGroupMemberListAdapter.getSelectAttendGroup();

				// With nothing selected, OK behaves like cancel and returns no value.
				if (attendGroup != null) {

					tipCloseAndReturn(attendGroup);

				} else {
					tipClose();
				}
			}
		});

		listview_mem_by_attendgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
				AttendanceGroupInfo attendGroup = (AttendanceGroupInfo) parent.getAdapter().getItem(position);
				attendGroupMemberListAdapter.setSelectAttendGroup(attendGroup);
			}
		});
	}

	// 获取考勤组列表
	private void getAttendGroupList() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);

		Request<AttendanceSettingListResponse> request = new Request<>();

		request.loadDataPost(HttpConfig.STATISTIC_ATTEND_GROUP_LIST, AttendanceSettingListResponse.class, null, params, new Request.OnNetWorkListener<AttendanceSettingListResponse>() {
			@Override
			public void onError() {
				// A failed request is treated as an empty result, so the list still gets the
				// all-groups entry.
				attendGroupSuccess(null);
			}

			@Override
			public void onSuccess(AttendanceSettingListResponse object) {

				attendGroupSuccess(object);
			}
		});
	}

	private void attendGroupSuccess(AttendanceSettingListResponse object) {
		// Restores the caller's preselected group as the adapter selection before the data is
		// reloaded.
		attendGroupMemberListAdapter.setSelectAttendGroup(selectAttendGroup);
		attendGroupMemberListAdapter.clear();

		AttendanceGroupInfo allGroup = new AttendanceGroupInfo();
		// The sentinel key "attend_group_all" marks the synthetic entry that stands for every
		// group. Whoever receives this object must check the key rather than expect a real group
		// id.
		allGroup.setKeyId("attend_group_all");
		allGroup.setAttendgroupName("全部");
		// Inserted at index 0 so the all-groups entry heads the list, ahead of any groups from the
		// server.
		attendGroupMemberListAdapter.addDataNotUpdate(0, allGroup);

		// Server groups are added only when a response arrived and isVaild accepts it; otherwise
		// the list holds just the all-groups entry.
		if (object != null && object.isVaild()) {
			attendGroupMemberListAdapter.addData(object.getAttendgroupList());
		}
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Full screen width and half the screen height; e.g. a 1920 px tall screen gives 960.
		params.width = DisplayUtil.widthPixels * 1;
		params.height = (int) (DisplayUtil.heightPixels * 0.5);
		return params;
	}

}
