/*
 * Shows a bottom-anchored, full-width dialog that lists CallEntity items through
 * CrmCusPhoneListAdapter, with a cancel button. initView sizes the list, attaches the adapter, and
 * loads the list passed to the constructor. It then registers the dialog itself as the cancel
 * listener, and onClick dispatches on view id.
 */
package com.cytalin.instantmessage.ui.crm.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusPhoneListAdapter;
import com.cytalin.instantmessage.ui.crm.model.CallEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CrmCusPhoneListDialog extends BaseDialog implements View.OnClickListener{
	private ListView listViewCusPhoneList;
	/**
	 * The constructor replaces this list with its argument, so the empty initial list is only a
	 * default.
	 */
	private List<CallEntity> list= new ArrayList<CallEntity>();
	private CrmCusPhoneListAdapter crmCusPhoneListAdapter;
	private TextView tvCancel;
	
	public CrmCusPhoneListDialog(Context context,List<CallEntity> list) {
		super(context, R.layout.dialog_crm_cus_phone_list, R.style.gray_bg_style, Gravity.BOTTOM, false, true);
		this.list=list;
	}

	@Override
	public void initView(View view) {
		listViewCusPhoneList=(ListView) view.findViewById(R.id.listview_cus_phone_list);
		// Fixes the list height at dip2px(270) plus 3 pixels whatever the item count, so longer
		// lists scroll inside it; if dip2px returns 810, the height is 813.
		listViewCusPhoneList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 270)+3));
		crmCusPhoneListAdapter = new CrmCusPhoneListAdapter(mContext);
		listViewCusPhoneList.setAdapter(crmCusPhoneListAdapter);
		crmCusPhoneListAdapter.addData(list);
		tvCancel=(TextView) view.findViewById(R.id.cancel);
		setListener();
	}

	private void setListener(){
		tvCancel.setOnClickListener(this);
	}
	@Override
	public android.view.WindowManager.LayoutParams getParams() {
		android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
		// Takes the full screen width; multiplying by 1 leaves widthPixels unchanged.
		params.width = DisplayUtil.widthPixels * 1;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		return params;
	}

	@Override
	public void onClick(View v) {
		// Only the cancel view is handled; clicks from any other view reach default and do
		// nothing.
		switch (v.getId()) {
		case R.id.cancel:
			tipClose();
			break;

		default:
			break;
		}
	}

}
