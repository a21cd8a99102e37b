/*
 * Bottom-sheet dialog showing attendance group members in a list backed by an
 * AttendGroupMemberListAdapter. initView binds the views, attaches the adapter and wires the
 * cancel button. Cancel closes the dialog through tipClose, and no value is returned to the
 * caller.
 */
package com.cytalin.instantmessage.ui.attendance.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendGroupMemberListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class AttendStatSelectMemberDialog extends BaseDialog {
	private ListView listview_mem_by_attendgroup;
	private TextView cancel;

	private AttendGroupMemberListAdapter attendGroupMemberListAdapter;

	public AttendStatSelectMemberDialog(Context context) {
		super(context, R.layout.attend_select_member_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);
	}

	@Override
	public void initView(View view) {
		cancel = (TextView) view.findViewById(R.id.cancel);
		listview_mem_by_attendgroup = (ListView) view.findViewById(R.id.listview_mem_by_attendgroup);

		attendGroupMemberListAdapter = new AttendGroupMemberListAdapter(mContext);
		listview_mem_by_attendgroup.setAdapter(attendGroupMemberListAdapter);

		setListener();
	}

	private void setListener() {
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				tipClose();
			}
		});
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = DisplayUtil.widthPixels * 1;
		// Full screen width and 60% of the height, truncated; e.g. 2000 px tall gives 1200.
		params.height = (int) (DisplayUtil.heightPixels * 0.6);
		return params;
	}

}
