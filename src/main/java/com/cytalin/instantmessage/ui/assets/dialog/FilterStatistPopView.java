/*
 * A full-screen popup listing fixed stock-take filter options, each a key and value pair. Tapping
 * an option records it as the current filter, marks it and closes the popup with that option as
 * the result. A tap on the surrounding layout closes it with no result. setFilterData restores an
 * earlier selection and list when the popup is reused.
 */
package com.cytalin.instantmessage.ui.assets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.ui.assets.adapter.FilterListAdapter;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹框
 */
public class FilterStatistPopView extends BasePopWindow {

	private LinearLayout linear_listview;
	private ListView listview_filter;

	private FilterListAdapter filterListAdapter;
	/**
	 * The option marked as selected, kept so that a rebuilt list can mark it again.
	 */
	private FilterEntity filterEntity = new FilterEntity();

	public FilterStatistPopView(Context context) {
		super(context, R.layout.filter_layout);
		// Uses filterListAdapter and linear_listview, so initView must have set them before this
		// runs.
		setListener();
	}

	@Override
	public void initView(View view) {
		linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
		listview_filter = (ListView) view.findViewById(R.id.listview_filter);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (DisplayUtil.heightPixels * 0.4));
		// The list is capped at 40% of the screen height, for example 800 px on a 2000 px screen.
		listview_filter.setLayoutParams(layoutParams);

		filterListAdapter = new FilterListAdapter(mContext);
		listview_filter.setAdapter(filterListAdapter);
		// Fills the options as soon as the adapter exists, so the list is never shown empty.
		getFilterSuccess();
	}

	private void setListener() {

		filterListAdapter
				.setFilterItemClickListener(new FilterListAdapter.FilterItemClickListener() {
					@Override
					public void itemClick(int position) {
						FilterEntity ede = filterListAdapter
								.getItem(position);
						filterEntity = ede;
						filterListAdapter.setSelect(filterEntity);
						// The picked option becomes the popup's result, and closing follows right
						// away.
						closeAndReturn(ede);

					}
				});

		linear_listview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	@Override
	public void setLayoutParam() {
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		// The transparent background lets the dimmed screen behind show through the full-screen
		// window.
		this.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.TRANSPARENT));
	}

	/**
	 * Builds three options in display order: "全部" with an empty value (no filter), then "未盘点" with
	 * "0" and "已盘点" with "1".
	 */
	private void getFilterSuccess() {
		filterListAdapter.clear();
		List<FilterEntity> list = new ArrayList<FilterEntity>();
		FilterEntity entity = new FilterEntity();
		entity.setKey("未盘点");
		entity.setValue("0");
		
		FilterEntity entity2 = new FilterEntity();
		entity2.setKey("已盘点");
		entity2.setValue("1");
		
		FilterEntity entity3 = new FilterEntity();
		entity3.setKey("全部");
		entity3.setValue("");
		
		list.add(entity3);
		list.add(entity);
		list.add(entity2);
		filterListAdapter.addData(list);
		filterListAdapter.setSelect(filterEntity);
	}

	/**
	 * A null list rebuilds the three default options; otherwise the given list replaces them. In
	 * both cases the given entity is marked.
	 */
	public void setFilterData(FilterEntity filterEntity,
			List<FilterEntity> list) {
		this.filterEntity = filterEntity;
		if (list == null) {
			getFilterSuccess();
		} else {
			filterListAdapter.clear();
			filterListAdapter.addData(list);
			filterListAdapter.setSelect(filterEntity);
		}
	}

}
