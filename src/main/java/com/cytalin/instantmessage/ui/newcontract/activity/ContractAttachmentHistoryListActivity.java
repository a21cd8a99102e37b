/*
 * Contract attachment screen: inflates a detail layout, applies the base class's immersive state,
 * and binds the current-version header views and a history ListViewForScrollView backed by
 * ContractAttachmentHistoryListAdapter. The activity itself serves as the click listener. onCreate
 * must run initView before setListener, and both after setContentView, because every view is found
 * in the inflated layout. Only the back icon is wired, and its click finishes the screen.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleExtraAlignLeftView;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractAttachmentHistoryListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

/**
 * 合同附件历史列表
 */
public class ContractAttachmentHistoryListActivity extends BaseActivity implements View.OnClickListener {

	private TitleAlignLeftView titleview_contract_attachment_curversion;
	private TitleExtraAlignLeftView titleview_contract_attachment_curversion_desc;
	private TitleAlignLeftView titleview_contract_attachment_curcreated;
	private TitleAlignLeftView titleview_contract_attachment_curcreated_time;
	private TextView tv_contract_attachment_curname;
	private ImageView iv_contract_attachment_download_curicon;
	private TextView tv_contract_attachment_cursize;
	private ListViewForScrollView listview_contract_attachment_history;
	/**
	 * Created with this activity as its context and set on the history list in initView.
	 */
	private ContractAttachmentHistoryListAdapter attachmentHistoryListAdapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.contract_attachment_detail_activity);
		// Called right after setContentView, before any view is looked up.
		setImmergeState();
		initView();
		setListener();
	}

	private void initView() {
		setActionBarTitle("合同附件");
		titleview_contract_attachment_curversion = (TitleAlignLeftView) findViewById(R.id.titleview_contract_attachment_curversion);
		titleview_contract_attachment_curversion_desc = (TitleExtraAlignLeftView) findViewById(R.id.titleview_contract_attachment_curversion_desc);
		titleview_contract_attachment_curcreated = (TitleAlignLeftView) findViewById(R.id.titleview_contract_attachment_curcreated);
		titleview_contract_attachment_curcreated_time = (TitleAlignLeftView) findViewById(R.id.titleview_contract_attachment_curcreated_time);
		tv_contract_attachment_curname = (TextView) findViewById(R.id.tv_contract_attachment_curname);
		iv_contract_attachment_download_curicon = (ImageView) findViewById(R.id.iv_contract_attachment_download_curicon);
		tv_contract_attachment_cursize = (TextView) findViewById(R.id.tv_contract_attachment_cursize);
		listview_contract_attachment_history = (ListViewForScrollView) findViewById(R.id.listview_contract_attachment_history);

		attachmentHistoryListAdapter = new ContractAttachmentHistoryListAdapter(this);
		listview_contract_attachment_history.setAdapter(attachmentHistoryListAdapter);
	}

	private void setListener() {
		// Registers this activity as the back icon's listener; onClick tells that icon apart by
		// the id left_icon.
		setLeftIcon(R.drawable.back, this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id: only left_icon finishes the activity, and any other id falls
		// through to default and does nothing.
		switch (v.getId()) {
		case R.id.left_icon:
			finish();
			break;

		default:
			break;
		}
	}

}
