/*
 * Supplies a list of five identical feedback rows, inflating the item layout only when no recycled
 * view is offered; no data is bound into the rows.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;

public class FeedbackListAdapter extends MyBaseAdapter<Object>
{
	public FeedbackListAdapter(Context context)
	{
		super(context);
	}
	
	@Override
	public int getCount()
	{
		// The count is fixed and does not depend on any data held by the base class.
		return 5;
	}
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent)
	{
		convertView = (convertView == null) ? mInflater.inflate(R.layout.feedbacklist_item, parent, false) : convertView;
		
		return convertView;
	}
}
