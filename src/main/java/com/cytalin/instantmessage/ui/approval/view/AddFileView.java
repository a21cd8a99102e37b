/*
 * Form field that lists attached files under the field's name and lets the user add more. The
 * files are held in an ApprovalAddFileShowAdapter shown in a scroll-friendly list. The adapter's
 * add click calls back into this view, which starts FilePickActivity for a result. Existing files
 * are loaded through initListData and single files through addList, and getList returns the
 * adapter's list.
 */
package com.cytalin.instantmessage.ui.approval.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.approval.adapter.ApprovalAddFileShowAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.card.entity.FileList;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.List;

public class AddFileView extends CoustomBaseView implements
		ApprovalAddFileShowAdapter.onaddfileclickListener {
	private ListViewForScrollView gridView;
	private ApprovalAddFileShowAdapter adapter;
	private TextView tv_picture;
	private String url;
	private ApprovalField approvalField;

	public AddFileView(Context context, ApprovalField approvalField) {
		super(context, R.layout.approval_upload_file);
		this.approvalField = approvalField;
		// setData reads tv_picture, so it must run only after initView has looked up the views
		// during construction.
		setData();
	}

	@Override
	public void initView() {
		gridView = (ListViewForScrollView) rootView
				.findViewById(R.id.gridview);
		tv_picture = (TextView) rootView.findViewById(R.id.tv_picture);
		adapter = new ApprovalAddFileShowAdapter(context);
		adapter.setonclicklistener(this);
		gridView.setAdapter(adapter);

	}

	private void setData() {
		tv_picture.setText(approvalField.getName());
	}

	public void initListData(List<ReportFile> list) {
		// Each stored report file becomes one adapter entry, and an empty list adds nothing.
		for (ReportFile fileList : list) {
			addList(fileList.getFilePath(), fileList.getFileName());
		}
	}
	

	@Override
	public String getTextString() {
		return url;
	}

	public List<FileList> getList() {
		return adapter.getList();
	}

	@Override
	public void setonclicklistener() {
		// The picked file comes back in the hosting activity's result callback under request code
		// INTENT_REQUEST_1036, not in this view. The context must be a FragmentActivity, or the
		// cast throws ClassCastException.
		Intent intent1 = new Intent(context, FilePickActivity.class);
		((FragmentActivity) context).startActivityForResult(intent1, IntentRequestCode.INTENT_REQUEST_1036);
	}

	public void addList(String path, String name) {
		FileList file = new FileList();
		file.setFileName(name);
		file.setFilePath(path);
		adapter.addData(file);
		}

}
