/*
 * Shows a paged, pull-to-refresh list of asset tasks from the server, filtered by a task type
 * picked from a drop-down and by text typed into a search box. Every trigger funnels into
 * getAssetMyList: first view creation, pull down, pull up, a filter pick and a text edit.
 * getAssetMyList builds the request parameters and hands the response, or null on error, to
 * assetMySuccess. The shared field index holds the page to request next. Triggers that restart the
 * list set it to 1, and assetMySuccess clears the adapter when it is 1 and increments it after
 * each valid page.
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
import com.cytalin.instantmessage.ui.assets.activity.AssetTaskDetailActivity;
import com.cytalin.instantmessage.ui.assets.adapter.AssetMessageListAdapter;
import com.cytalin.instantmessage.ui.assets.dialog.FilterStatusPopView;
import com.cytalin.instantmessage.ui.assets.entity.AssetMsgEntity;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.assets.response.AssetMsgResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 
 * @类名 AssetsMessageListFragment
 * @功能描述 资产任务
 */

public class AssetsMessageListFragment extends BaseFragment {

	private PullToRefreshListView listview;
	private AssetMessageListAdapter assetMessageListAdapter;
	/**
	 * Page number for the next request; 1 means the next valid response replaces the list instead
	 * of appending to it.
	 */
	private int index = 1;
	private LinearLayout linear_asset_time;
	/**
	 * taskTypeCode holds the value of the last picked filter entry; while it is null or empty no
	 * type filter is sent.
	 */
	private String taskTypeCode, assetTaskStatus;
	private FilterEntity filterTypeEntity;
	private TextView tv_asset_time;
	private ImageView iv_asset_time;
	private EditText query;
	/**
	 * Current search text, sent as taskName only when non-empty.
	 */
	private String taskName;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, Bundle savedInstanceState) {
		View v = View.inflate(getActivity(), R.layout.assets_message_list_activity, null);
		initView(v);
		getAssetMyList();
		return v;
	}

	private void initView(View v) {
		setView(v);
		setActionBarTitle("资产任务");
		setImmergeState();
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		tv_asset_time=(TextView)v.findViewById(R.id.tv_asset_time);
		iv_asset_time=(ImageView)v.findViewById(R.id.iv_asset_time);
		linear_asset_time=(LinearLayout)v.findViewById(R.id.linear_asset_time);
		query=(EditText)v.findViewById(R.id.query);
		listview = (PullToRefreshListView) v.findViewById(R.id.listview);
		// BOTH allows pull down and pull up; assetMySuccess narrows this to PULL_FROM_START once
		// the last page is loaded.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		assetMessageListAdapter = new AssetMessageListAdapter(
				getActivity());
		listview.setAdapter(assetMessageListAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read from the adapter the list reports, so it uses the same position
				// space as the clicked view.
				AssetMsgEntity entity=(AssetMsgEntity) parent.getAdapter().getItem(position);
				startActivity(new Intent(getActivity(),AssetTaskDetailActivity.class).putExtra("assetId",entity.getKeyId()));
			}
		});
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restarting at page 1 makes assetMySuccess clear the adapter before adding the
				// response.
				index = 1;
				getAssetMyList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// index is not reset here: assetMySuccess already advanced it past the last loaded
				// page, so this fetches and appends the next page.
				getAssetMyList();
			}
		});
		linear_asset_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FilterStatusPopView popview=new FilterStatusPopView(getActivity());
				popview.showAsDropDown(linear_asset_time, new BasePopWindow.PopWindowCallBack() {
					@Override
					public void tipCallBack(Object result) {
						// The entry's key is shown as the filter label and its value is what gets
						// sent as taskTypeCode.
						FilterEntity function = (FilterEntity) result;
						tv_asset_time.setText(function.getKey());
						taskTypeCode=function.getValue();
						index = 1;
						getAssetMyList();
					}
				});

			}
		});

		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Runs after every edit, so each keystroke starts its own page-1 request with the
				// full current text.
				taskName=query.getText().toString();
				index = 1;
				getAssetMyList();
			}
		});

	}

	private void getAssetMyList() {
		// While taskTypeCode or taskName is set, it is sent with every request, pull-up included.
		// A change of either resets index to page 1 before the request.
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		if (!StringUtils.isEmpty(taskTypeCode)) {
			params.put("taskTypeCode", taskTypeCode);
		}
		if (!StringUtils.isEmpty(taskName)) {
			params.put("taskName", taskName);
		}

		// index selects the page this request asks for.
		InstantMessageApplication.getInstance().getPageNum(params, index);
		// Both callbacks set index back to this value, so the page-1 check and the increment in
		// assetMySuccess refer to the page this response answers.
		final int requestedPage = index;
		new Request<AssetMsgResponse>()
				.loadDataGet(HttpConfig.ASSET_MSG_LIST, AssetMsgResponse.class, params, new Request.OnNetWorkListener<AssetMsgResponse>() {
					@Override
					public void onSuccess(AssetMsgResponse object) {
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

	private void assetMySuccess(AssetMsgResponse object) {
		// Called before any check, so the refresh indicator stops on error and invalid responses
		// as well.
		listview.onRefreshComplete();
		if (object != null) {
			if (object.isVaild()) {
				String page = object.getPageNum();
				if (StringUtils.isEmpty(page)) {
					page = "1";
				}
				// A missing pageNum is treated as page 1; non-numeric text would make parseInt
				// throw.
				int pageNo = Integer.parseInt(page);
				String pages = object.getPages();
				if (StringUtils.isEmpty(pages)) {
					pages = "1";
				}
				int pagesCount = Integer.parseInt(pages);
				// Only a page-1 response clears old rows and re-enables pull up, which an earlier
				// last-page response may have turned off.
				if (index == 1) {
					listview.setMode(PullToRefreshBase.Mode.BOTH);//刷新的时候才会执行
					assetMessageListAdapter.clear();
				}
				// Example: with pages "3", the response for page 3 disables pull up; a single-page
				// result sets BOTH above and PULL_FROM_START here in the same pass.
				if (pageNo == pagesCount) {
					listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//到达尾部的时候
				}
				// After page n is shown, index becomes n+1 for the next pull up.
				index++;
				assetMessageListAdapter.addData(object.getTaskList());
			} else {
				// An invalid response only shows the server message; index and the list stay
				// unchanged.
				ToastUtil.getInstance(getActivity()).show(object.getMsg());
			}
		} else {
			ToastUtil.getInstance(getActivity()).show("网络连接失败");
		}
	}
}
