/*
 * Shows a full-screen popup that lists sort options for the customer list and returns the tapped
 * option's sortType through closeAndReturn. The flow matches the time filter popup: initView
 * builds the list and adapter. setListener wires the outside-tap close and the item click.
 * setFilterValue refills the rows and marks the current selection. Every item tap closes the popup
 * at once, with no extra input.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinFilterTypeAdapter;
import com.cytalin.instantmessage.ui.crm.model.FilterModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.List;

/**
 * CRM 排序筛选
 */
public class CrmCusTypePopView extends BasePopWindow{
	private ListView listview_filter;
	private CrmCusGenjinFilterTypeAdapter crmCusGenjinFilterTypeAdapter;
	private LinearLayout linear_listview;
	private String sortType;
    private List<FilterModel> list;

	public CrmCusTypePopView(Context context,List<FilterModel> list) {

		super(context, R.layout.crm_paixu_layout);
		// setListener uses the list view and adapter created in initView, so it only works if the
		// base constructor has already called initView; list is stored afterwards and read only by
		// setFilterValue.
		setListener();
		this.list = list;
	}

	@Override
	public void initView(View view) {
		linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
		listview_filter = (ListView) view.findViewById(R.id.listview_filter);
		// The list gets a fixed height.
		listview_filter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 270)+3));
		crmCusGenjinFilterTypeAdapter = new CrmCusGenjinFilterTypeAdapter(mContext);
		listview_filter.setAdapter(crmCusGenjinFilterTypeAdapter);
	}

	/**
	 * Clears the adapter before re-adding list, so repeated calls show each option once, with
	 * sortType highlighted.
	 */
	public void setFilterValue(String sortType) {
		this.sortType = sortType;
		crmCusGenjinFilterTypeAdapter.clear();
		crmCusGenjinFilterTypeAdapter.addData(list);
		crmCusGenjinFilterTypeAdapter.setSortType(this.sortType);
	}
	
	private void setListener() {
		linear_listview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		
		crmCusGenjinFilterTypeAdapter.setFilterItemClickListener(new CrmCusGenjinFilterTypeAdapter.FilterItemClickListener() {
			@Override
			public void itemClick(String sortType) {
				// The tapped sortType is handed straight back and the popup closes.
				closeAndReturn(sortType);
			}
		});
	}
	
	@Override
	public void setLayoutParam() {
		// -1 is MATCH_PARENT for both sides, giving a full-screen, non-focusable popup with a
		// transparent background.
		setWidth(-1);
		setHeight(-1);
		setOutsideTouchable(false);
		setFocusable(false);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
	}
}
