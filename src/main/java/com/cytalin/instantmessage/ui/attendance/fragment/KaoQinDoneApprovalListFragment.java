/*
 * Lists, page by page, approvals the current user has already handled, and opens the matching
 * detail screen when a row is tapped. Nothing is fetched when the view is created. Loading starts
 * from refresh, which sets the category and status filters and resets to page one, or from a pull
 * on the list. index holds the next page to request: pull-down resets it to 1, pull-up keeps it,
 * and each valid response advances it. getApprovalListSuccess handles every outcome: it stops the
 * refresh indicator, clears the list on page one, appends rows, limits pulling after the last page
 * and toggles the empty-state image.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.adapter.DoneApprovalListAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ProcInsList;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBuKaDetailActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalEvecDetailActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalExtraWorkDetailActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalGoOutDetailActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalLeaveDetailActivity;
import com.cytalin.instantmessage.ui.attendance.response.KaoQinApprovalMyCreatedResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 已处理审批列表
 */
public class KaoQinDoneApprovalListFragment extends BaseFragment {
    /**
     * These are optional filters set by refresh. Each one is sent only when StringUtils.isEmpty
     * reports it as non-empty.
     */
    private String categoryCode;
    private String taskStatus;
    private DoneApprovalListAdapter doneApprovalListAdapter;
    private View rootView;
    private PullToRefreshListView listview_wait_approval;
    /**
     * The next page number to request, starting at 1.
     */
    private int index = 1;
    /**
     * The empty-state image is shown when a load fails, when the response is invalid, or when the
     * adapter ends up with no rows.
     */
    private ImageView image_view;

    public KaoQinDoneApprovalListFragment() {
    }

    private KaoQinDoneApprovalListFragment(Context context) {
    }

    public static KaoQinDoneApprovalListFragment newInstance(Context context) {
        return new KaoQinDoneApprovalListFragment(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflation is kept in rootView and returned on later calls, so the list and its
        // loaded rows are reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.waitapproval_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
    }

    private void initView() {
        // Views are looked up in rootView, so this must run after onCreateView has set it.
        listview_wait_approval = (PullToRefreshListView) rootView.findViewById(R.id.listview_wait_approval);
        doneApprovalListAdapter = new DoneApprovalListAdapter(getActivity());
        listview_wait_approval.setAdapter(doneApprovalListAdapter);
        image_view = (ImageView) rootView.findViewById(R.id.image_view);
    }

    private void setListener() {
        listview_wait_approval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // The row is read through the clicked list's own adapter. Each of the five
                // category codes opens its detail activity with the business id under the "keyid"
                // extra, and any other code does nothing.
                ProcInsList approval = (ProcInsList) parent.getAdapter().getItem(position);
                String type  = approval.getCategoryCode();
                if ("kq_leave".equals(type)) {
                    //请假
                    startActivity(new Intent(getActivity(), ApprovalLeaveDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                } else if ("kq_trip".equals(type)) {//出差
                    startActivity(new Intent(getActivity(), ApprovalEvecDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                } else if ("kq_supplement".equals(type)) {//补卡
                    startActivity(new Intent(getActivity(), ApprovalBuKaDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                } else if ("kq_out".equals(type)) {//外出
                    startActivity(new Intent(getActivity(), ApprovalGoOutDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                } else if ("kq_extrawork".equals(type)) {//加班
                    startActivity(new Intent(getActivity(), ApprovalExtraWorkDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                }
            }
        });
        // Both pull directions start enabled. The response handler narrows this to pull-down only
        // after the last page, and restores both when page one loads again.
        listview_wait_approval.setMode(PullToRefreshBase.Mode.BOTH);
        listview_wait_approval.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, so the next response clears the adapter. Pull-up
                // asks for the page that index already points to.
                index = 1;
                getWaitApprovalList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getWaitApprovalList();
            }
        });

    }

    /**
     * 获取已处理的审批
     */
    private void getWaitApprovalList() {
        // The query holds the shared map after getorganid, the page number that getPageNum derives
        // from index, and each filter that is set.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        InstantMessageApplication.getInstance().getPageNum(params, index);
        if (!StringUtils.isEmpty(categoryCode)) {
            params.put("categoryCode", categoryCode);
        }
        if (!StringUtils.isEmpty(taskStatus)) {
            params.put("status", taskStatus);
        }
        new Request<KaoQinApprovalMyCreatedResponse>().loadDataGet(HttpConfig.KAOQIN_DONE_APPROVAL_LIST, KaoQinApprovalMyCreatedResponse.class, params, new Request.OnNetWorkListener<KaoQinApprovalMyCreatedResponse>() {
            @Override
            public void onSuccess(KaoQinApprovalMyCreatedResponse object) {
                getApprovalListSuccess(object);
            }

            @Override
            public void onError() {
                getApprovalListSuccess(null);
            }
        });

    }

    private void getApprovalListSuccess(KaoQinApprovalMyCreatedResponse object) {
        // The pull indicator is stopped first so it ends on every outcome, including errors and
        // invalid responses.
        listview_wait_approval.onRefreshComplete();
        if (object != null) {
            if (object.isVaild()) {
                List<ProcInsList> list = object.getList();
                String page = object.getPageNum();
                // A missing paging field defaults to "1", so the response counts as a single final
                // page. Present values must be numeric strings for Integer.parseInt.
                if (StringUtils.isEmpty(page)) {
                    page = "1";
                }
                int pageNo = Integer.parseInt(page);
                String pages = object.getPages();
                if (StringUtils.isEmpty(pages)) {
                    pages = "1";
                }
                int pagesCount = Integer.parseInt(pages);
                // index equal to 1 means this is a fresh load, so old rows are dropped and pull-up
                // is enabled again.
                if (index == 1) {
                    listview_wait_approval.setMode(PullToRefreshBase.Mode.BOTH);
                    doneApprovalListAdapter.clear();
                }
                // Example with pages = 3: loads at index 1 and 2 return pageNo 1 and 2, and index
                // reaches 3. The third load returns pageNo 3, equal to pagesCount, so only
                // pull-down remains and index becomes 4.
                if (pageNo == pagesCount) {
                    listview_wait_approval.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // index advances on every valid response, even when the page has no rows.
                index++;
                doneApprovalListAdapter.addData(list);
                if (doneApprovalListAdapter.getCount() == 0) {
                    image_view.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.GONE);
                }
            } else {
                // After an invalid or failed response the image is shown, the existing rows stay
                // and index is not advanced, so a pull-up asks for the same page again.
                image_view.setVisibility(View.VISIBLE);
            }
        } else {
            image_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the filters for this and later page requests, resets to page one and fetches. It
     * needs onViewCreated to have run, because the response writes to the list view and adapter.
     */
    public void refresh(String categoryCode, String taskStatus, String taskname) {
        this.categoryCode = categoryCode;
        this.taskStatus = taskStatus;
        index = 1;
        getWaitApprovalList();
    }
}
