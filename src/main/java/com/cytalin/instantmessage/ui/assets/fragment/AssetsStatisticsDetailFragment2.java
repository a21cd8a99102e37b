/*
 * Shows one tab page of a collapsing-header tab screen: a list of counted assets fetched from the
 * server, with spacer header and footer rows so the rows can scroll under a header owned by
 * AssetsStatisticsDetailActivity. Every scroll of the list reports an offset, with this tab's
 * position, to mScrollTabHolder, and adjustScroll lets the holder line this list up with the
 * shared header. EventBus events switch the adapter and the two bottom buttons between batch mode
 * and submit mode, and resize the header spacer. The batch button sends the adapter's selected ids
 * and then reloads the list, while the submit button finishes the count and closes the activity.
 * The asset id, header height and type come from static getters on the activity.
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
import com.cytalin.instantmessage.ui.assets.adapter.AssetStatisticsDetailAdapter2;
import com.cytalin.instantmessage.ui.assets.entity.AssetDetailTaskList;
import com.cytalin.instantmessage.ui.assets.response.AssetsStatisticsListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AssetsStatisticsDetailFragment2 extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {

    private static final String ARG_POSITION = "position";

    /**
     * Tab index from the arguments, passed with each scroll report so the holder knows which page
     * moved.
     */
    private int mPosition;

    private TextView text_static;
    private TextView text_submit;
    private ListView mListView;
    /**
     * Empty row at list position 0, sized to the activity's header height by addHeader so the
     * first real row starts below the overlaid header.
     */
    private View placeHeaderHolderView;
    /**
     * Empty last row, stretched by measureListViewWrongHeight so a short list can still scroll far
     * enough to collapse the header.
     */
    private View placeFooterHolderView;
    private FrameLayout frame;
    private int mlistHeight;

    private AssetStatisticsDetailAdapter2 adapter;
    private String taskId;

    /**
     * The position is kept in the arguments so it is still there when the system recreates the
     * fragment.
     */
    public static BaseFragment newInstance(int position) {
        BaseFragment f = new AssetsStatisticsDetailFragment2();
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
        // Registration here is balanced by the unregister in onDestroy, so events reach this
        // fragment from view creation until it is destroyed.
        View v = inflater.inflate(R.layout.assetsstatisticesdetailfragment_list, null);
        EventBus.getDefault().register(this);
        mListView = (ListView) v.findViewById(R.id.listView);
        placeHeaderHolderView = inflater.inflate(R.layout.view_header_placeholder, mListView, false);
        placeFooterHolderView = inflater.inflate(R.layout.view_footer_placeholder,mListView,false);
        // Both spacers are attached before setAdapter, so the list wraps the adapter and its
        // positions and counts include these two rows.
        mListView.addFooterView(placeFooterHolderView);
        mListView.addHeaderView(placeHeaderHolderView);

        frame = (FrameLayout) v.findViewById(R.id.frame);
        frame.setVisibility(View.VISIBLE);
        text_static = (TextView) v.findViewById(R.id.text_statis);
        text_submit = (TextView) v.findViewById(R.id.text_submit);
        text_static.setText("批量未盘点");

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

        adapter = new AssetStatisticsDetailAdapter2(getActivity());
        mListView.setAdapter(adapter);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mListView.setOnScrollListener(this);

        // Position 0 is the header spacer and the last position is the footer spacer, so only the
        // rows between them open a detail screen.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0 && position != parent.getAdapter().getCount() - 1) {
                    AssetDetailTaskList task = (AssetDetailTaskList) parent.getAdapter().getItem(position);
                    taskId = task.getKeyId();
                    startActivity(new Intent(getActivity(), AssetDetailActivity.class)
                            .putExtra("type",AssetsStatisticsDetailActivity.type)
                            .putExtra("taskId",taskId)
                            .putExtra("assetId",AssetsStatisticsDetailActivity.getAssetId()));
                }
            }
        });

        // The first load starts while the view is being built. Its callback fills the adapter and
        // then sizes the footer.
        getAssetStatistList();

        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // A zero offset while the header spacer is already off screen means the header is fully
        // collapsed and this list has already scrolled past it, so the current scroll position is
        // kept.
        if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }
        // Puts the first real row (position 1, just after the header spacer) scrollHeight pixels
        // below the list top, matching the offset the holder reports for the shared header.
        mListView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll reports are only forwarded once a holder has been attached to mScrollTabHolder.
        if (mScrollTabHolder != null) {
            int scrollY = getScrollY(view);
            mScrollTabHolder.onScroll(view, scrollY, mPosition);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Estimates the scroll distance from the first visible child and assumes every row has that
     * child's height. The header height is added once the spacer row has left the screen. Example:
     * first visible position 0 with top -40 gives 40; first visible position 2, top -30, row
     * height 100 and header height 300 give 30 + 200 + 300 = 530. An empty list gives 0.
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
            headerHeight = AssetsStatisticsDetailActivity.getmHeaderHeight();
        }
        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With this EventBus library, a method named onEventMainThread receives posted EventBusObject
     * events on the main thread. Events of other types fall through all three checks and change
     * nothing.
     */
    public void onEventMainThread(EventBusObject event) {

        if ("asset_statis_open".equals(event.getType())) {
            // Open mode shows only the batch button and hides submit. Close mode below does the
            // reverse, so exactly one of the two buttons is visible after either event.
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

    /**
     * Sends the ids the adapter reports as selected, together with the shared app params and organ
     * id, to the batch-status endpoint. A valid reply reloads the whole list so the rows show
     * their new status.
     */
    private void getUpdateAsset() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("ids",adapter.getAssetIds());

        new Request<BaseResponse>().loadDataGet(HttpConfig.ASSET_COUNTSTATUS, BaseResponse.class, params,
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

    /**
     * Requests the counted-asset list for the activity's asset id. Both outcomes go to success,
     * and a network error is passed on as null.
     */
    private void getAssetStatistList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", AssetsStatisticsDetailActivity.getAssetId());
        new Request<AssetsStatisticsListResponse>().loadDataGet(HttpConfig.ASSET_ASSETCOUNTEDLIST, AssetsStatisticsListResponse.class, params,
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
     * A valid reply replaces the rows, since the adapter is cleared before the new items are
     * added, and then re-sizes the footer for the new content height. An invalid reply shows the
     * server message, and null shows the network-failure toast.
     */
    private void success(AssetsStatisticsListResponse object) {
        if (object != null) {
            if (object.isVaild()) {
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

    /**
     * Sends the finish-count request for the current asset id. A valid reply closes the hosting
     * activity. Both error paths end in the same network-failure toast, whichever overload of
     * success handles them.
     */
    private void getAssetfinishList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", AssetsStatisticsDetailActivity.getAssetId());
        new Request<BaseResponse>().loadDataGet(HttpConfig.ASSET_FINISHCOUNT, BaseResponse.class, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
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
                // The reply may arrive after the fragment has been detached, when there is no
                // activity left to finish.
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

    // Grows the footer placeholder when the list content is shorter than the visible window
    public void measureListViewWrongHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || getActivity() == null) {
            return;
        }
        int totalHeight = 0;
        // Counts every position of the wrapped adapter, including both spacer rows. Each row is
        // built afresh and measured with unspecified size.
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

        // 135 dp is taken off the bottom of the visible window frame. Example at 3 px per dp:
        // bottom 1920 gives a limit of 1920 - 405 = 1515. A total of 800 is below it, so the
        // footer becomes 1920 - 800 - 405 = 715 px high.
        if (totalHeight < rect.bottom - DisplayUtil.dip2px(getActivity(), 135)) {
            ViewGroup.LayoutParams paramsfooter = placeFooterHolderView.getLayoutParams();
            paramsfooter.height = rect.bottom - totalHeight - DisplayUtil.dip2px(getActivity(), 135);
            placeFooterHolderView.setLayoutParams(paramsfooter);
            // The footer is removed and added again so it is attached only once, and as a row that
            // cannot be selected.
            mListView.removeFooterView(placeFooterHolderView);
            mListView.addFooterView(placeFooterHolderView, null, false);
        }
    }

    /**
     * Removing the spacer first keeps a single header row, and re-adding it marks it as not
     * selectable. Its height comes from the activity after that activity has measured its header.
     */
    private void addHeader() {
        mListView.removeHeaderView(placeHeaderHolderView);
        ViewGroup.LayoutParams paramsheader = placeHeaderHolderView.getLayoutParams();
        paramsheader.height = AssetsStatisticsDetailActivity.getmHeaderHeight();
        placeHeaderHolderView.setLayoutParams(paramsheader);
        mListView.addHeaderView(placeHeaderHolderView, null, false);
    }
}
