/*
 * Shows each Approvallist entry as a checkbox labelled with its process name, and reports clicks
 * by row position to the listener set through setListenger. The row count is zero when list is
 * null.
 */
package com.cytalin.instantmessage.ui.document.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.document.entity.Approvallist;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class DocumentApprovalAdapter extends MyBaseAdapter<Approvallist> {
	
	/**
	 * Optional; clicks are silently dropped while it is null.
	 */
	private onCheckListenger listenger;
	
	public void setListenger(onCheckListenger listenger){
		this.listenger = listenger;
	}
	
	public DocumentApprovalAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public View convertToView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.document_approval_list_item, parent, false);
		}

		CheckBox checkbox = ViewHolder.get(view, R.id.checkbox);
		checkbox.setText(getItem(position).getProcessName());

		// A new listener is attached on every bind, so a reused row reports its current position
		// rather than the one it was first built for.
		checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listenger != null){
					listenger.Check(position);
				}
			}
		});
		
		return view;
	}
	
	/**
	 * Only the clicked position is passed on, not the checkbox's checked state.
	 */
	public interface onCheckListenger{
		void Check(int position);
	}

}
