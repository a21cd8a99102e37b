/*
 * Returns five fixed rows built from the document_detail_list_record layout and binds no data, so
 * neither row count nor content changes with any list.
 */
package com.cytalin.instantmessage.ui.document.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;

public class DocumentDetailAdapter3 extends MyBaseAdapter<Object> {

	public DocumentDetailAdapter3(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		// Passing false keeps each row detached from parent, which only supplies layout
		// parameters.
		if (view == null) {
			view = mInflater.inflate(R.layout.document_detail_list_record, parent, false);
		}
		return view;
	}

}
