/*
 * Shows the given FunctionItem list in a small popup and, when an item is tapped, closes through
 * closeAndReturn with that item. initView builds the ListView and its FunctionAdapter, and the
 * constructor then loads the list and wires the click handler.
 */
package com.cytalin.instantmessage.ui.board.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.FunctionAdapter;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessagetest.R;

import java.util.List;

public class OptionListPop extends BasePopWindow {
	
	private FunctionAdapter functionAdapter;
	private ListView list_option;//选项列表
	
	/**
	 * The options to show; this field must be assigned before setData copies it into the adapter.
	 */
	private List<FunctionItem> l;
	
	public OptionListPop(Context context,List<FunctionItem> l) {
		super(context, R.layout.board_add_option_layout);
		this.l = l;
		setData();
		setListener();
	}

	@Override
	public void initView(View view) {
		list_option = (ListView) view.findViewById(R.id.list_option);
		functionAdapter = new FunctionAdapter(mContext);
		list_option.setAdapter(functionAdapter);
	}
	
	private void setData() {
		// Clearing first keeps the adapter from holding options left over from earlier data.
		functionAdapter.clear();
		functionAdapter.addData(l);
	}
	
	private void setListener() {
		list_option.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reading the item from the parent's adapter returns the FunctionItem at the
				// tapped position.
				FunctionItem function = (FunctionItem) parent.getAdapter().getItem(position);
				closeAndReturn(function);
			}
		});
	}
	
	@Override
	public void setLayoutParam() {
		int width = mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_160DP);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
	}
}
