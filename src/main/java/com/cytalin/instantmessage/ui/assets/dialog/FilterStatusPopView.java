/*
 * A full-screen popup whose filter options come from the server. getFilterData sends a GET
 * request, and on a valid reply getFilterSuccess puts a "全部" option with an empty value in front
 * of the returned list. A tap on an option stores it, marks it and closes the popup with that
 * option as the result, while a tap outside the list closes it with no result. setFilterData can
 * pass in a cached list to skip the request.
 */
package com.cytalin.instantmessage.ui.assets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.adapter.FilterListAdapter;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.assets.response.FilterStatusResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选弹框
 */
public class FilterStatusPopView extends BasePopWindow {

	private LinearLayout linear_listview;
	private ListView listview_filter;

	private FilterListAdapter filterListAdapter;
	/**
	 * The currently marked option, marked again whenever the list is reloaded.
	 */
	private FilterEntity filterEntity = new FilterEntity();

	public FilterStatusPopView(Context context) {
		super(context, R.layout.filter_layout);
		// This needs the adapter and the root layout that initView creates.
		setListener();
	}

	@Override
	public void initView(View view) {
		linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
		listview_filter = (ListView) view.findViewById(R.id.listview_filter);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (DisplayUtil.heightPixels * 0.4));
		// The list height is 40% of the screen height.
		listview_filter.setLayoutParams(layoutParams);

		filterListAdapter = new FilterListAdapter(mContext);
		listview_filter.setAdapter(filterListAdapter);
		// The list stays empty until the request returns a valid reply.
		getFilterData();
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
		this.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.TRANSPARENT));
	}

	private void getFilterData() {
		Map<String, String> params = new HashMap<>();
		Request<FilterStatusResponse> request = new Request<>();
		request.loadDataGet(HttpConfig.ASSET_FORMTYPE,
				FilterStatusResponse.class, params,
				new Request.OnNetWorkListener<FilterStatusResponse>() {
					@Override
					public void onSuccess(FilterStatusResponse object) {
						getFilterSuccess(object);
					}

					@Override
					public void onError() {
						// A failed request passes null, which leaves the current options in place.
						getFilterSuccess(null);
					}
				});
	}

	private void getFilterSuccess(FilterStatusResponse object) {
		if (object != null && object.isVaild()) {
			// The clear only happens inside the valid branch, so an invalid or failed reply never
			// empties a list that is already shown.
			filterListAdapter.clear();
			List<FilterEntity> list = object.getDictList();
			FilterEntity entity = new FilterEntity();
			entity.setKey("全部");
			entity.setValue("");
			// The added option modifies the response's own list, and index 0 keeps "全部" at the
			// top.
			list.add(0, entity);
			filterListAdapter.addData(list);
			filterListAdapter.setSelect(filterEntity);
		}
	}

	/**
	 * A null list triggers a fresh request, and the selection is marked once that request returns;
	 * a non-null list is shown and marked immediately.
	 */
	public void setFilterData(FilterEntity filterEntity,
			List<FilterEntity> list) {
		this.filterEntity = filterEntity;
		if (list == null) {
			getFilterData();
		} else {
			filterListAdapter.clear();
			filterListAdapter.addData(list);
			filterListAdapter.setSelect(filterEntity);
		}
	}

}
