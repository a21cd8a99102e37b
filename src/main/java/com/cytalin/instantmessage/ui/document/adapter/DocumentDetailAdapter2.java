/*
 * Lists attachment rows from FromItem entries, showing only each entry's file name in the
 * attachment_file_item layout; the count follows the list and is zero when list is null.
 */
package com.cytalin.instantmessage.ui.document.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.document.entity.FromItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class DocumentDetailAdapter2 extends MyBaseAdapter<FromItem> {

	public DocumentDetailAdapter2(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view  = mInflater.inflate(R.layout.attachment_file_item, parent, false);
		}
		// The name is set on every bind because a reused row still shows the previous entry's file
		// name.
		FromItem fromitem = getItem(position);
		TextView tv_attachment_file_name = ViewHolder.get(view, R.id.tv_attachment_file_name);
		tv_attachment_file_name.setText(fromitem.getFileName());
		return view;
	}

}
