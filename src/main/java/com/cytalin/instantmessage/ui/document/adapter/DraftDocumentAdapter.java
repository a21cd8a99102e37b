/*
 * Produces five identical draftdocument_list_item rows; no item is read, so the list contents
 * never affect what is shown or how many rows appear.
 */
package com.cytalin.instantmessage.ui.document.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;

public class DraftDocumentAdapter extends MyBaseAdapter<Object>{

	
	public DraftDocumentAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public View convertToView(final int position, View view, ViewGroup parent) {
		// Passing false keeps the row detached from parent, which only supplies layout parameters.
		if (view == null) {
			view = mInflater.inflate(R.layout.draftdocument_list_item, parent, false);
		}
		return view;
	}
	
	
}
