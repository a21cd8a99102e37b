/*
 * Shows a second list tab under the same collapsing header, this one hosted by
 * AssetsStatisticsDetail2Activity and loading items from the usual-list endpoint. It uses the same
 * scroll bridge as the counted-asset tab: each scroll reports an estimated offset and the tab
 * position to mScrollTabHolder, and adjustScroll aligns the list when the holder asks. It has no
 * action buttons. Its only event resizes the header spacer, and its footer spacer is attached only
 * once the loaded content turns out shorter than the window.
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

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.activity.AssetDetailActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetail2Activity;
import com.cytalin.instantmessage.ui.assets.adapter.AssetStatisticsDetailAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetDetailTaskList;
import com.cytalin.instantmessage.ui.assets.response.AssetsStatisticsListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AssetsStatisticsDetailFragment3 extends ScrollTabHolderFragment implements AbsListView.OnScrollListener{

    private static final String ARG_POSITION = "position";

    /**
     * Tab index from the arguments, sent with every scroll report to mScrollTabHolder.
     */
    private int mPosition;

    private FrameLayout frame_header;
    private ListView mListView;
    private View placeHeaderHolderView;
    /**
     * Inflated here but left off the list until measureListViewWrongHeight finds the content too
     * short to scroll.
     */
    private View placeFooterHolderView;
    private int mlistHeight;

    private AssetStatisticsDetailAdapter adapter;
    private String taskId;

    public static BaseFragment newInstance(int position) {
        BaseFragment f = new AssetsStatisticsDetailFragment3();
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
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mListView = (ListView) v.findViewById(R.id.listView);
        placeHeaderHolderView = inflater.inflate(R.layout.view_header_placeholder, mListView, false);
        placeFooterHolderView = inflater.inflate(R.layout.view_footer_placeholder,mListView,false);
        // Only the header spacer is attached at first, so before the footer is added the list
        // positions are the spacer followed by the task rows.
        mListView.addHeaderView(placeHeaderHolderView);


        adapter = new AssetStatisticsDetailAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mListView.setOnScrollListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the header at 0 and any attached footer. Only task rows are
                // opened.
                if (parent.getAdapter().getItem(position) instanceof AssetDetailTaskList) {
                    AssetDetailTaskList task = (AssetDetailTaskList) parent.getAdapter().getItem(position);
                    taskId = task.getKeyId();
                    startActivity(new Intent(getActivity(), AssetDetailActivity.class)
                            .putExtra("type",AssetsStatisticsDetail2Activity.type)
                            .putExtra("taskId",taskId)
                            .putExtra("assetId",AssetsStatisticsDetail2Activity.getAssetId()));
                }
            }
        });

        // Starts the single load. Its reply adds items and may attach the footer.
        getAssetStatistList();

        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // When the holder reports zero while this list is already past the header spacer, the
        // header is collapsed and the position is left as it is.
        if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }
        // Places row 1, the first row after the spacer, scrollHeight pixels from the top of the
        // list.
        mListView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollTabHolder != null) {
            int scrollY = getScrollY(view);
            mScrollTabHolder.onScroll(view, scrollY, mPosition);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Treats every row as having the first visible child's height and adds the activity's header
     * height once the spacer has scrolled off. Example: position 1, top -20, row height 80 and
     * header height 250 give 20 + 80 + 250 = 350. With no children it returns 0.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus because of the method name. Only the header event
     * has any effect.
     */
    public void onEventMainThread(EventBusObject event) {

        if ("assetmanagementactivity_header".equals(event.getType())) {
            addHeader();
        }

    }


    /**
     * Fetches the list for the asset id from AssetsStatisticsDetail2Activity, together with the
     * shared params and organ id. A network error is passed to success as null.
     */
    private void getAssetStatistList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", AssetsStatisticsDetail2Activity.getAssetId());
        new Request<AssetsStatisticsListResponse>().loadDataGet(HttpConfig.ASSET_USUALLIST, AssetsStatisticsListResponse.class, params,
                new Request.OnNetWorkListener<AssetsStatisticsListResponse>() {
                    @Override
                    public void onSuccess(AssetsStatisticsListResponse object) {
                        success(object);
                    }

                    @Override
                    public void onError() {
                        success(null);
                    }
                });
    }

    /**
     * A valid reply appends its items to the adapter and then checks whether the footer needs to
     * grow. An invalid reply shows the server message, and null shows the network-failure toast.
     */
    private void success(AssetsStatisticsListResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                adapter.addData(object.getItems());
                measureListViewWrongHeight(mListView);
            } else {
                ToastUtil.showToast(getActivity(), object.getMsg());
            }
        } else {
            ToastUtil.showToast(getActivity(), "网络连接失败");
        }

    }

    // Grows the footer placeholder when the list content is shorter than the visible window
    public void measureListViewWrongHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || getActivity() == null) {
            return;
        }
        int totalHeight = 0;
        // The count covers the header spacer, and also the footer once it has been attached by an
        // earlier call.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            int itemHeight = listItem.getMeasuredHeight();
            totalHeight += itemHeight;
        }

        totalHeight += listView.getDividerHeight() * (listAdapter.getCount() - 1);


        Rect rect = new Rect();
        View decorView = getActivity().getWindow().getDecorView();

        decorView.getWindowVisibleDisplayFrame(rect);

        decorView.getHeight();

        // The reserved margin here is 90 dp. Example at 3 px per dp: bottom 1920 minus 270 gives
        // 1650. Content of 600 px is below that, so the footer is set to 1050 px.
        if (totalHeight < rect.bottom - DisplayUtil.dip2px(getActivity(), 90)) {
            ViewGroup.LayoutParams paramsfooter = placeFooterHolderView.getLayoutParams();
            paramsfooter.height = rect.bottom - totalHeight - DisplayUtil.dip2px(getActivity(), 90);
            placeFooterHolderView.setLayoutParams(paramsfooter);
            // Removing before adding keeps a single footer, and it is re-added as a row that
            // cannot be selected.
            mListView.removeFooterView(placeFooterHolderView);
            mListView.addFooterView(placeFooterHolderView, null, false);
        }
    }

    /**
     * Re-sizes the spacer to the activity's measured header height and re-adds it as a row that
     * cannot be selected, keeping a single header row.
     */
    private void addHeader() {
        mListView.removeHeaderView(placeHeaderHolderView);
        ViewGroup.LayoutParams paramsheader = placeHeaderHolderView.getLayoutParams();
        paramsheader.height = AssetsStatisticsDetail2Activity.getmHeaderHeight();
        placeHeaderHolderView.setLayoutParams(paramsheader);
        mListView.addHeaderView(placeHeaderHolderView, null, false);
    }
}
