/*
 * Shows one tab of a page with a shared collapsing header: a list of task items for the asset id
 * held by AssetsStatisticsDetail2Activity, loaded once per onCreateView from the unusual-list
 * endpoint. A header placeholder sized to the activity's header height sits above the rows, and a
 * footer placeholder is stretched so that short lists can still scroll far enough. Each list
 * scroll is turned into a pixel offset by getScrollY and reported to the inherited
 * mScrollTabHolder with this tab's position, while adjustScroll is the reverse path, where the
 * holder aligns this list. An EventBus event resizes the header once the activity knows its
 * height; registration happens in onCreateView and unregistration in onDestroy.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.activity.AssetDetailActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetail2Activity;
import com.cytalin.instantmessage.ui.assets.adapter.AssetStatisticsDetailAdapter2;
import com.cytalin.instantmessage.ui.assets.entity.AssetDetailTaskList;
import com.cytalin.instantmessage.ui.assets.response.AssetsStatisticsListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AssetsStatisticsDetailFragment4 extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {
	/**
	 * Key under which newInstance stores the tab position in the arguments; onCreate reads it
	 * back.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Tab index sent with every scroll report so the holder can tell which tab moved.
	 */
	private int mPosition;
	private AssetStatisticsDetailAdapter2 adapter;
	private ListView mListView;
	/**
	 * ListView height captured by the one-shot layout listener; stays 0 until the first global
	 * layout has run.
	 */
	private int mlistHeight;
	/**
	 * Spacer that takes up the room under the activity's header; its height comes from
	 * getmHeaderHeight.
	 */
	private View placeHeaderHolderView;
	/**
	 * Spacer after the last row, grown when the content is too short to scroll the header away.
	 */
	private View placeFooterHolderView;
	private String taskId;// 盘点任务id

	public static BaseFragment newInstance(int position) {
		AssetsStatisticsDetailFragment4 f = new AssetsStatisticsDetailFragment4();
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
		// Registered here and unregistered in onDestroy, so onEventMainThread gets header events
		// for the fragment's lifetime.
		EventBus.getDefault().register(this);
		mListView = (ListView) v.findViewById(R.id.listView);
		placeHeaderHolderView = inflater.inflate(R.layout.view_header_placeholder, mListView, false);
		placeFooterHolderView = inflater.inflate(R.layout.view_footer_placeholder, mListView, false);
		// Header and footer are added before setAdapter, which older ListView versions require;
		// the wrapped adapter then puts the header at position 0 and the footer at the last
		// position.
		mListView.addFooterView(placeFooterHolderView);
		mListView.addHeaderView(placeHeaderHolderView);
		adapter = new AssetStatisticsDetailAdapter2(getActivity());
		mListView.setAdapter(adapter);
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 and count-1 in the wrapping adapter are the two placeholders, not
				// tasks, so taps on them are ignored.
				if (position == 0 || position == parent.getAdapter().getCount() - 1)
					return;
				AssetDetailTaskList task = (AssetDetailTaskList) parent.getAdapter().getItem(position);
				taskId = task.getKeyId();
				// The type and assetId extras are read from static state on
				// AssetsStatisticsDetail2Activity, not from this fragment.
				startActivity(new Intent(getActivity(), AssetDetailActivity.class)
						.putExtra("type", AssetsStatisticsDetail2Activity.type).putExtra("taskId", taskId)
						.putExtra("assetId", AssetsStatisticsDetail2Activity.getAssetId()));
			}
		});
		ViewTreeObserver vto = mListView.getViewTreeObserver();
		// Removes itself on the first callback so mlistHeight records only the first measured
		// height.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				@SuppressWarnings("deprecation")
				ViewTreeObserver obs = mListView.getViewTreeObserver();
				obs.removeGlobalOnLayoutListener(this);

				mlistHeight = mListView.getMeasuredHeight();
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
		// Asked for offset 0 while the header placeholder is already off screen, the list is left
		// alone; otherwise row 1, the first real row, is placed scrollHeight pixels from the top,
		// e.g. header 300 and scrollHeight 120 leaves 180px of the placeholder scrolled off.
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
	 * Estimates the pixel offset assuming every row is as tall as the first visible child: first
	 * visible 3, top -40, child height 100, header 250 gives 40+300+250=590; at position 0 with
	 * top -80 it gives 80.
	 */
	public int getScrollY(AbsListView view) {
		View c = view.getChildAt(0);
		// With no children, for example an empty list before layout, the offset is 0.
		if (c == null) {
			return 0;
		}

		int firstVisiblePosition = view.getFirstVisiblePosition();
		int top = c.getTop();

		int headerHeight = 0;
		if (firstVisiblePosition >= 1) {
			headerHeight = AssetsStatisticsDetail2Activity.getmHeaderHeight();
		}

		return -top + firstVisiblePosition * c.getHeight() + headerHeight;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollTabHolder != null)
			mScrollTabHolder.onScroll(view, getScrollY(view), mPosition);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(EventBusObject event) {
		// Sets the header placeholder to the activity's header height and removes then re-adds it
		// so the list picks up the new size. It then grows the footer when the first-layout list
		// height is below frame bottom plus header minus 45dp. Example at density 3: bottom 1800,
		// header 400, 45dp = 135, mlistHeight 1500 gives 1500 < 2065, so the footer becomes
		// 1800+135+400-1500 = 835.
		if ("assetmanagementactivity_header".equals(event.getType())) {
			ViewGroup.LayoutParams paramsheader = placeHeaderHolderView
					.getLayoutParams();
			paramsheader.height = AssetsStatisticsDetail2Activity.getmHeaderHeight();
			placeHeaderHolderView.setLayoutParams(paramsheader);
			mListView.removeHeaderView(placeHeaderHolderView);
			mListView.addHeaderView(placeHeaderHolderView);

			// 计算除去状态栏，软件版面高度
			Rect rect = new Rect();
			// getActivity() must be non-null here, so this relies on the fragment being attached
			// when the event arrives.
			View decorView = getActivity().getWindow().getDecorView();
			decorView.getWindowVisibleDisplayFrame(rect);
			int sd = decorView.getHeight();
			int footerHeight = placeFooterHolderView.getHeight();
			if (mlistHeight < (rect.bottom + placeHeaderHolderView.getHeight()
					- DisplayUtil.dip2px(getActivity(), 45.0f))) {
				android.view.ViewGroup.LayoutParams paramsfooter = placeFooterHolderView
						.getLayoutParams();
				paramsfooter.height = (rect.bottom + DisplayUtil.dip2px(getActivity(), 45.0f)
						+ placeHeaderHolderView.getHeight() - mlistHeight);
				placeFooterHolderView.setLayoutParams(paramsfooter);
				mListView.removeFooterView(placeFooterHolderView);
				mListView.addFooterView(placeFooterHolderView);
			}
		}
	}

	private void getAssetStatistList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		// The activity's asset id is sent under the key taskId.
		params.put("taskId", AssetsStatisticsDetail2Activity.getAssetId());
		new Request<AssetsStatisticsListResponse>().loadDataGet(HttpConfig.ASSET_UNUSUALLIST,
				AssetsStatisticsListResponse.class, params, new Request.OnNetWorkListener<AssetsStatisticsListResponse>() {
					@Override
					public void onSuccess(AssetsStatisticsListResponse object) {
						success(object);
					}

					@Override
					public void onError() {
						// Errors go through success(null) so the user sees the network-failure
						// toast.
						success(null);
					}
				});
	}

	private void success(AssetsStatisticsListResponse object) {
		// The response can arrive after the fragment is detached; in that case it is dropped.
		if (getActivity() == null)
			return;
		if (object != null) {
			if (object.isVaild()) {
				// The footer is recomputed after each batch because the content height has
				// changed.
				adapter.addData(object.getItems());
				measureListViewWrongHeight(mListView);
			} else {
				ToastUtil.showToast(getActivity(), object.getMsg());
			}
		} else {
			ToastUtil.showToast(getActivity(), "网络连接失败");
		}
	}

	/**
	 * 根据列表内容的总高度调整底部占位View的高度
	 * 
	 * @param listView
	 */
	public void measureListViewWrongHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter(); // 得到listView对应的adapter
		if (listAdapter != null) {
			int historyHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// Passing a null convertView inflates a fresh view for every position, so the cost
				// grows with the item count.
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				int itemHeight = listItem.getMeasuredHeight();
				historyHeight += itemHeight;
			}

			historyHeight = historyHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);

			// 计算除去状态栏，软件版面高度
			Rect rect = new Rect();
			View decorView = getActivity().getWindow().getDecorView();
			decorView.getWindowVisibleDisplayFrame(rect);
			int sd = decorView.getHeight();

			if (historyHeight < rect.bottom - DisplayUtil.dip2px(getActivity(), 90.0f)) {
				android.view.ViewGroup.LayoutParams paramsfooter = placeFooterHolderView
						.getLayoutParams();
				paramsfooter.height = (rect.bottom - historyHeight - DisplayUtil.dip2px(getActivity(), 90.0f));
				placeFooterHolderView.setLayoutParams(paramsfooter);
				mListView.removeFooterView(placeFooterHolderView);
				// Re-added with isSelectable false, so the footer no longer reacts to taps.
				mListView.addFooterView(placeFooterHolderView, null, false);
			}
		}
	}

	/**
	 * Same header resize as the event handler, but the header is re-added as non-selectable.
	 */
	private void addHeader() {
		mListView.removeHeaderView(placeHeaderHolderView);
		android.view.ViewGroup.LayoutParams paramsheader = placeHeaderHolderView
				.getLayoutParams();
		paramsheader.height = AssetsStatisticsDetail2Activity.getmHeaderHeight();
		placeHeaderHolderView.setLayoutParams(paramsheader);
		mListView.addHeaderView(placeHeaderHolderView, null, false);
	}
}
