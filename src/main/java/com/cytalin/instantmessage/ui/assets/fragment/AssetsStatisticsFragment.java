/*
 * Lists asset counting tasks with pull-to-refresh paging, filtered by a status chosen in a popup
 * and by a name typed into the search field. Creation, pull-down, pull-up, a filter pick and each
 * text change all call getAssetStatistList, which builds the request from index, taskName and
 * countStatus. The response reaches assetMySuccess, which clears the rows on page 1, appends the
 * new ones, advances index and disables pull-up on the last page. Tapping a task opens one of two
 * detail activities, chosen by its count status.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetail2Activity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetailActivity;
import com.cytalin.instantmessage.ui.assets.adapter.AssetStatisticsListAdapter;
import com.cytalin.instantmessage.ui.assets.dialog.FilterStatistPopView;
import com.cytalin.instantmessage.ui.assets.entity.AssetTaskList;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.assets.response.AssetStatisticsResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class AssetsStatisticsFragment extends BaseFragment {
	private PullToRefreshListView listview;
	private EditText query;
	private TextView tv_asset_time;
	private ImageView iv_asset_time;
	private LinearLayout linear_asset_time;
	private AssetStatisticsListAdapter assetMessageListAdapter;
	/**
	 * Set from the value of the FilterEntity picked in the popup and sent as the countStatus
	 * parameter.
	 */
	private String countStatus;// 盘点状态
	private String assetTaskStatus;// 资产任务状态
	/**
	 * Count status of the most recently tapped task; it decides which detail screen opens.
	 */
	private String type;
	/**
	 * Next page to request, 1-based: reset to 1 on refresh and filter changes, and advanced after
	 * each valid response.
	 */
	private int index = 1;
	private String taskName;// 任务名称
	private FilterEntity filterTypeEntity;// 类型筛选实体类
	private String endTime;// 结束时间

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View v = View.inflate(getActivity(), R.layout.assets_message_list_activity, null);
		initView(v);
		getAssetStatistList();
		return v;
	}

	private void initView(View v) {
		setView(v);
		setActionBarTitle("资产盘点");
		setImmergeState();
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		tv_asset_time = (TextView) v.findViewById(R.id.tv_asset_time);
		iv_asset_time = (ImageView) v.findViewById(R.id.iv_asset_time);
		linear_asset_time = (LinearLayout) v.findViewById(R.id.linear_asset_time);
		query = (EditText) v.findViewById(R.id.query);
		listview = (PullToRefreshListView) v.findViewById(R.id.listview);
		// BOTH enables pull-down to reload and pull-up to load the next page; assetMySuccess
		// narrows this on the last page.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		assetMessageListAdapter = new AssetStatisticsListAdapter(getActivity());
		listview.setAdapter(assetMessageListAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AssetTaskList tasklist = (AssetTaskList) parent.getAdapter().getItem(position);
				type = tasklist.getCountStatus();
				// Only the status "1" opens AssetsStatisticsDetail2Activity; any other value,
				// including null, opens AssetsStatisticsDetailActivity. Both screens receive the
				// task key id as assetId.
				if ("1".equals(type)) {
					startActivity(new Intent(getActivity(), AssetsStatisticsDetail2Activity.class)
							.putExtra("assetId", tasklist.getKeyId()));
				} else {
					startActivity(new Intent(getActivity(), AssetsStatisticsDetailActivity.class)
							.putExtra("assetId", tasklist.getKeyId()));
				}
			}
		});

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page 1, while pull-up keeps index so the next page is
				// fetched.
				index = 1;
				getAssetStatistList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getAssetStatistList();
			}
		});
		linear_asset_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// A new popup is built on each click; its callback result is cast to FilterEntity,
				// whose key becomes the label and whose value becomes the status filter.
				FilterStatistPopView popview = new FilterStatistPopView(getActivity());
				popview.showAsDropDown(linear_asset_time, new BasePopWindow.PopWindowCallBack() {
					@Override
					public void tipCallBack(Object result) {
						FilterEntity entity = (FilterEntity) result;
						tv_asset_time.setText(entity.getKey());
						countStatus = entity.getValue();
						index = 1;
						getAssetStatistList();
					}
				});
			}
		});
		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Every edit, each keystroke included, starts a fresh page-1 request with the
				// current text.
				taskName = query.getText().toString();
				index = 1;
				getAssetStatistList();
			}
		});
	}

	private void getAssetStatistList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		// While a name or status is set, it is sent with every request, pull-up included. A change
		// of name or status resets index to page 1 before the request.
		if (!StringUtils.isEmpty(taskName)) {
			params.put("countName", taskName);
		}
		if (!StringUtils.isEmpty(countStatus)) {
			params.put("countStatus", countStatus);
		}
		// The page number is written into params by the application helper.
		InstantMessageApplication.getInstance().getPageNum(params, index);
		// Captured so each callback resets index to the page that this request asked for, even if
		// another request changed index in the meantime; assetMySuccess then clears or appends
		// based on that page.
		final int requestedPage = index;
		new Request<AssetStatisticsResponse>().loadDataGet(HttpConfig.ASSET_COUNTLIST,
				AssetStatisticsResponse.class, params, new Request.OnNetWorkListener<AssetStatisticsResponse>() {
					@Override
					public void onSuccess(AssetStatisticsResponse object) {
						index = requestedPage;
						assetMySuccess(object);
					}

					@Override
					public void onError() {
						index = requestedPage;
						assetMySuccess(null);
					}
				});
	}

	private void assetMySuccess(AssetStatisticsResponse object) {
		// Stops the refresh indicator on success and on failure alike.
		listview.onRefreshComplete();
		if (object != null) {
			if (object.isVaild()) {
				String page = object.getPageNum();
				// A missing pageNum or pages counts as "1", so such a response is treated as the
				// only and last page; a non-numeric value makes parseInt throw
				// NumberFormatException.
				if (StringUtils.isEmpty(page)) {
					page = "1";
				}
				int pageNo = Integer.parseInt(page);
				String pages = object.getPages();
				if (StringUtils.isEmpty(pages)) {
					pages = "1";
				}
				int pagesCount = Integer.parseInt(pages);
				// Page 1 restores both pull directions and drops the old rows, so a refresh or
				// filter change replaces the list instead of extending it.
				if (index == 1) {
					listview.setMode(PullToRefreshBase.Mode.BOTH);
					assetMessageListAdapter.clear();
				}
				// On the last page only pull-down is left: pageNum "3" with pages "3" disables
				// pull-up, and index becomes 4.
				if (pageNo == pagesCount) {
					listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				index++;
				assetMessageListAdapter.addData(object.getAssetTaskList());
			} else {
				// An invalid response shows the server message and leaves index and the rows
				// unchanged.
				ToastUtil.getInstance(getActivity()).show(object.getMsg());
			}
		} else {
			ToastUtil.getInstance(getActivity()).show("网络连接失败");
		}
	}
}
