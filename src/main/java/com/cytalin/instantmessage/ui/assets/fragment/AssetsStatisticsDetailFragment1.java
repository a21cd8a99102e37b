/*
 * One tab page of an asset statistics screen: it loads task items for the id taken from
 * AssetsStatisticsDetailActivity and shows them in a list whose header placeholder matches the
 * host activity's header height. Scroll offsets are passed to mScrollTabHolder along with this
 * page's position, and the host calls adjustScroll to line this list up with it. EventBus events
 * switch the adapter between open and close modes and re-size the header; registration happens in
 * onCreateView and ends in onDestroy. The flow for loading is getAssetStatistList, then success
 * with the list response, then measureListViewWrongHeight, which pads short lists with a footer.
 * The batch action reloads the list when it succeeds, and submitting finishes the activity.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.activity.AssetDetailActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetailActivity;
import com.cytalin.instantmessage.ui.assets.adapter.AssetStatisticsDetailAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetDetailTaskList;
import com.cytalin.instantmessage.ui.assets.response.AssetsStatisticsListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AssetsStatisticsDetailFragment1 extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {
	/**
	 * Argument key for the tab position; onCreate reads it, so instances must come from
	 * newInstance or getArguments() is null.
	 */
	private static final String ARG_POSITION = "position";
	/**
	 * Tab position reported with every scroll offset sent to mScrollTabHolder.
	 */
	private int mPosition;
	private ListView mListView;
	private AssetStatisticsDetailAdapter adapter;
	/**
	 * Blank header resized by addHeader to the activity's header height.
	 */
	private View placeHeaderHolderView;
	private FrameLayout frame_header;
	private TextView text_static, text_submit;
	/**
	 * Key id of the last clicked task row.
	 */
	private String taskId;
	/**
	 * Blank footer sized in measureListViewWrongHeight to fill a short list.
	 */
	private View placeFooterHolderView;
	private FrameLayout frame;

	public static BaseFragment newInstance(int position) {
		AssetsStatisticsDetailFragment1 f = new AssetsStatisticsDetailFragment1();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPosition = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.assetsstatisticesdetailfragment_list, null);
		EventBus.getDefault().register(this);
		mListView = (ListView) v.findViewById(R.id.listView);
		// Inflating against mListView without attaching gives the placeholders list layout params,
		// which addHeader and measureListViewWrongHeight then read and change.
		placeHeaderHolderView = inflater.inflate(
				R.layout.view_header_placeholder, mListView, false);
		placeFooterHolderView = inflater.inflate(
				R.layout.view_footer_placeholder, mListView, false);
		placeHeaderHolderView.setFocusable(false);
		placeFooterHolderView.setFocusable(false);
		// Added before setAdapter, the order older ListView versions require for header views;
		// isSelectable false keeps it from being clicked.
		mListView.addHeaderView(placeHeaderHolderView, null, false);
		frame = (FrameLayout) v.findViewById(R.id.frame);
		frame.setVisibility(View.VISIBLE);
		text_static = (TextView) v.findViewById(R.id.text_statis);
		text_submit = (TextView) v.findViewById(R.id.text_submit);
		// The batch button sends the adapter's selected ids through getUpdateAsset; the submit
		// button finishes the task through getAssetfinishList.
		text_static.setText("批量盘点");
		text_static.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getUpdateAsset();
			}
		});
		text_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getAssetfinishList();
			}
		});
		adapter = new AssetStatisticsDetailAdapter(getActivity());
		mListView.setAdapter(adapter);
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only task rows open a detail; the header and footer placeholders carry no task
				// item.
				if (parent.getAdapter().getItem(position) instanceof AssetDetailTaskList) {
					AssetDetailTaskList task = (AssetDetailTaskList) parent.getAdapter().getItem(position);
					taskId = task.getKeyId();
					// Passes the activity's static type and asset id along with the clicked row's
					// key id.
					startActivity(new Intent(getActivity(), AssetDetailActivity.class).putExtra("type", AssetsStatisticsDetailActivity.type).putExtra("taskId", taskId).putExtra("assetId", AssetsStatisticsDetailActivity.getAssetId()));
				}
			}
		});
		getAssetStatistList();
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		// If scrollHeight is 0 and the list is already past the header placeholder, it is left
		// where it is. Otherwise the first row after the header (position 1) is placed
		// scrollHeight pixels below the top.
		if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
			return;
		}
		mListView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScroll(View view, int scrollY, int pagePosition) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}


	/**
	 * Estimates the scroll offset from the first visible child, assuming every row has that
	 * child's height. Example: first visible position 3, top -20, height 100 and a header height
	 * of 300 give 20 + 300 + 300 = 620. With no children, the result is 0.
	 */
	public int getScrollY(AbsListView view) {
		int scrollY = 0;
		View c = view.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = view.getFirstVisiblePosition();
			int top = c.getTop();
			int headerHeight = 0;
			if (firstVisiblePosition >= 1) {
				headerHeight = AssetsStatisticsDetailActivity.getmHeaderHeight();
			}
			scrollY = -top
					+ firstVisiblePosition * c.getHeight()
					+ headerHeight;
		}
		return scrollY;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// mScrollTabHolder is inherited and may be null, in which case scroll offsets are not
		// reported.
		if (mScrollTabHolder != null) {
			int scrollY = getScrollY(view);
			mScrollTabHolder.onScroll(view, scrollY, mPosition);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The three checks are independent; an event of any other type does nothing. "open" shows the
	 * batch button and hides submit, "close" does the reverse, and the header event re-sizes the
	 * placeholder.
	 */
	public void onEventMainThread(EventBusObject event) {
		if ("asset_statis_open".equals(event.getType())) {
			adapter.open();
			text_static.setVisibility(View.VISIBLE);
			text_submit.setVisibility(View.GONE);
		}
		if ("asset_statis_close".equals(event.getType())) {
			adapter.close();
			text_static.setVisibility(View.GONE);
			text_submit.setVisibility(View.VISIBLE);

		}
		if ("assetmanagementactivity_header".equals(event.getType())) {
			addHeader();
		}
	}

	private void getAssetStatistList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		// The list is requested for the asset id the host activity holds, sent as taskId.
		params.put("taskId", AssetsStatisticsDetailActivity.getAssetId());
		new Request<AssetsStatisticsListResponse>().loadDataGet(
				HttpConfig.ASSET_UNCOUNTLIST, AssetsStatisticsListResponse.class,
				params,
				new Request.OnNetWorkListener<AssetsStatisticsListResponse>() {

					@Override
					public void onSuccess(AssetsStatisticsListResponse schoolList) {
						success(schoolList);
					}

					@Override
					public void onError() {
						success(null);
					}
				});
	}

	private void getUpdateAsset() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		// The adapter supplies the selected ids; on a valid response the list is reloaded, so the
		// rows reflect the new states.
		params.put("ids", adapter.getAssetIds());
		new Request<BaseResponse>().loadDataGet(
				HttpConfig.ASSET_COUNTSTATUS, BaseResponse.class, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						if (object.isVaild()) {
							ToastUtil.showToast(getActivity(), "成功");
							getAssetStatistList();
						} else {
							ToastUtil.showToast(getActivity(), object.getMsg());
						}
					}

					@Override
					public void onError() {
						ToastUtil.showToast(getActivity(), "网络连接失败");
					}

				});
	}

	private void success(AssetsStatisticsListResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				// Clearing first makes every reload replace the rows, after which the footer
				// padding is measured again for the new row count.
				adapter.clear();
				adapter.addData(object.getItems());

				measureListViewWrongHeight(mListView);
			} else {
				ToastUtil.showToast(getActivity(), object.getMsg());
			}
		} else {
			ToastUtil.showToast(getActivity(), "网络连接失败");
		}
	}

	private void getAssetfinishList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("taskId", AssetsStatisticsDetailActivity.getAssetId());
		new Request<BaseResponse>().loadDataGet(HttpConfig.ASSET_FINISHCOUNT, BaseResponse.class, params, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				// object is statically a BaseResponse, so this calls the BaseResponse overload of
				// success, which finishes the activity when the response is valid.
				success(object);
			}

			@Override
			public void onError() {
				success(null);
			}
		});
	}

	private void success(BaseResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				// The response can arrive after the fragment has left its activity, so finish is
				// only called while one is attached.
				if (getActivity() != null) {
					getActivity().finish();
				}
			} else {
				ToastUtil.showToast(getActivity(), object.getMsg());
			}
		} else {
			ToastUtil.showToast(getActivity(), "网络连接失败");
		}
	}

	//动态计算ListView的高度
	public void measureListViewWrongHeight(ListView listView) {
		// With header views added, getAdapter returns the wrapping adapter, so the sum covers
		// placeholder rows as well as task rows. Each row is built fresh and measured
		// unconstrained, and count minus one divider heights are added.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null && getActivity() != null) {
			int height = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				int itemHeight = listItem.getMeasuredHeight();
				height += itemHeight;
			}
			height += listView.getDividerHeight() * (listAdapter.getCount()
					- 1);
			Rect rect = new Rect();
			View decorView = getActivity().getWindow().getDecorView();
			decorView.getWindowVisibleDisplayFrame(rect);

			int activityHeight = decorView.getHeight();
			//如果条目的总高度小于可见区域的高度，计算差值并设置给空白条目，添加到listview底部
			if (height < (rect.bottom - DisplayUtil.dip2px(getActivity(), 135))) {

				ViewGroup.LayoutParams paramsfooter = placeFooterHolderView.getLayoutParams();
				paramsfooter.height = (rect.bottom - height - DisplayUtil
						.dip2px(getActivity(), 135));
				placeFooterHolderView.setLayoutParams(paramsfooter);
				mListView.removeFooterView(placeFooterHolderView);
				mListView.addFooterView(placeFooterHolderView, null, false);
			}


		}
	}

	private void addHeader() {
		// Removing and re-adding the header makes the list lay it out again at the new height, and
		// it never holds the placeholder twice.
		mListView.removeHeaderView(placeHeaderHolderView);
		ViewGroup.LayoutParams paramsheader = placeHeaderHolderView.getLayoutParams();
		paramsheader.height = AssetsStatisticsDetailActivity.getmHeaderHeight();
		placeHeaderHolderView.setLayoutParams(paramsheader);
		mListView.addHeaderView(placeHeaderHolderView, null, false);
	}
}
