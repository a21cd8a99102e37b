/*
 * Shows a bottom-anchored, full-width, single-column picker of attendance groups. When the view is
 * built, the cancel button is wired to tipClose and the group list is requested by POST. Both the
 * success and the error callback feed attendGroupSuccess, which refills the adapter with a
 * synthetic "全部" row first and then the server's groups. The group passed to the constructor is
 * matched by keyId to preselect its row.
 */
package com.cytalin.instantmessage.ui.attendance.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.OneColumnSelectDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendGroupListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.response.AttendanceSettingListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

/**
 * 新版选择考勤组对话框
 */
public class NewAttendStatSelectAttendGroupDialog extends OneColumnSelectDialog<AttendanceGroupInfo> {

	private TextView tv_cancel;
	/**
	 * May be null, in which case no row is preselected. If it is not null, its keyId must be
	 * non-null, because attendGroupSuccess calls equals on it.
	 */
	private AttendanceGroupInfo selectAttendGroup;//默认选中考勤组

	public NewAttendStatSelectAttendGroupDialog(Context context, AttendanceGroupInfo selectAttendGroup) {
		// Passes the layout, the title and Gravity.BOTTOM to the parent dialog. Nothing else is
		// configured here.
		super(context, R.layout.select_attendgroup_dialog,"选择考勤组",Gravity.BOTTOM);
		this.selectAttendGroup = selectAttendGroup;
		// The inherited adapter is set only after super(...) returns, so any work the parent
		// constructor does runs while this adapter is not yet assigned.
		adapter = new AttendGroupListAdapter(mContext);
	}

	@Override
	public void initView(View view) {
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipClose();
			}
		});
		// The cancel listener is bound before the parent's view setup, and the list request is
		// sent after it. Each call to initView sends a fresh request.
		super.initView(view);
		getAttendGroupList();
	}

	private void getAttendGroupList(){
		// The shared parameter map is handed to getorganid before it is posted. The same map
		// object is then sent as the request body.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		new Request<AttendanceSettingListResponse>().loadDataPost(HttpConfig.STATISTIC_ATTEND_GROUP_LIST,AttendanceSettingListResponse.class,null,params, new Request.OnNetWorkListener<AttendanceSettingListResponse>() {
			@Override
			public void onError() {
				// A failed request is treated like an empty or invalid reply, so the list still
				// shows the "全部" row.
				attendGroupSuccess(null);
			}
			@Override
			public void onSuccess(AttendanceSettingListResponse object) {
				attendGroupSuccess(object);
			}
		});
	}

	/**
	 * Rebuilds the list from scratch. Row 0 is always the synthetic "全部" entry, followed by the
	 * server groups in the order the server returned them.
	 */
	private void attendGroupSuccess(AttendanceSettingListResponse object){
		// Clearing first keeps a repeated load from stacking duplicate rows.
		adapter.clear();
		AttendanceGroupInfo allGroup = new AttendanceGroupInfo();
		allGroup.setKeyId("attend_group_all");
		allGroup.setAttendgroupName("全部");
		adapter.addDataNotUpdate(0,allGroup);
		// With a null or invalid response only the "全部" row remains, one row in total.
		if(object!=null && object.isVaild()){
			adapter.addData(object.getAttendgroupList());
		}
		// -1 means no row matched. It stays -1 when selectAttendGroup is null.
		int index = -1;
		if(selectAttendGroup!=null){
			for(int i=0;i<adapter.getList().size();i++) {
				AttendanceGroupInfo attendGroup = adapter.getItem(i);
				// Example: a preselected group whose keyId is "attend_group_all" matches row 0, so
				// "全部" is selected. A real group with the same keyId as a later row matches that
				// row instead, and the loop stops at the first hit.
				if(selectAttendGroup.getKeyId().equals(attendGroup.getKeyId())) {
					index = i;
					break;
				}
			}
		}
		// When nothing matches, this method selects nothing and leaves the selection to the
		// parent's default.
		if(index!=-1) {
			setSelectItem(index);
		}
	}

	@Override
	public WindowManager.LayoutParams getParams(){
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The width is the full screen width in pixels as reported by DisplayUtil, and the height
		// follows the content.
		params.width = 1* DisplayUtil.widthPixels;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}

}
