/*
 * Shows a paged list of approval tasks fetched from HttpConfig.APPROVAL_MYAPPROVEHIS, with
 * pull-down to reload from page 1 and pull-up to load the next page. onViewCreated wires up the
 * list and sends the first request, and refresh stores new filters and reloads from page 1. Each
 * request is numbered, and its callback passes the reply to getApprovalListSuccess only if no
 * newer request has been sent since. Only that reply updates the page index, the adapter contents
 * and the pull mode. Tapping a row opens HavaDoneApprovalDetailActivity with that row's task id
 * and model type.
 */
package com.cytalin.instantmessage.ui.approval.fragment;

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
import com.cytalin.instantmessage.ui.approval.activity.HavaDoneApprovalDetailActivity;
import com.cytalin.instantmessage.ui.approval.adapter.DoneApprovalListAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ProcInsList;
import com.cytalin.instantmessage.ui.approval.response.MyapprovalWaitResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase.Mode;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class DoneApprovalListFragment extends BaseFragment {
    private View rootView;
    private PullToRefreshListView listview_done_approval;
    /**
     * Page number sent with the next request. Pull-down and refresh reset it to 1, and each valid
     * reply sets it to the received page plus one.
     */
    private int index = 1;
    // Number of the most recent list request; replies to older requests are ignored.
    private int requestSeq = 0;
    private DoneApprovalListAdapter doneApprovalListAdapter;
    private ImageView image_view;
    /**
     * The three filters are sent only when non-empty. Null or empty means the parameter is left
     * out of the request.
     */
    private String categoryCode;
    private String taskStatus;
    private String taskname;

    public DoneApprovalListFragment() {
    }

    /**
     * The context argument is not stored. Android uses the public no-argument constructor when it
     * recreates the fragment.
     */
    private DoneApprovalListFragment(Context context) {
    }

    public static DoneApprovalListFragment newInstance(Context context) {
        return new DoneApprovalListFragment(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so the layout is inflated only once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.waitapproval_list, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before the request, because getApprovalListSuccess uses the list view
        // and image_view that it looks up.
        initView();
        getDoneApprovalList();
    }

    private void initView() {
        listview_done_approval = (PullToRefreshListView) rootView.findViewById(R.id.listview_wait_approval);
        doneApprovalListAdapter = new DoneApprovalListAdapter(getActivity());
        listview_done_approval.setAdapter(doneApprovalListAdapter);
        listview_done_approval.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // The item is read through the parent's adapter at the position the click
                // reported, not from doneApprovalListAdapter directly.
                ProcInsList doneapproval = (ProcInsList) parent.getAdapter().getItem(position);
                Intent it=new Intent(getActivity(), HavaDoneApprovalDetailActivity.class);
                it.putExtra("TaskId",doneapproval.getTaskId());
                it.putExtra("modelType",doneapproval.getModelType());
                getActivity().startActivity(it);


            }
        });
        // Starts with both pull directions enabled. getApprovalListSuccess narrows this to
        // pull-down only on the last page and widens it again when page 1 arrives.
        listview_done_approval.setMode(Mode.BOTH);
        listview_done_approval.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The adapter is cleared only when the page-1 reply arrives, so the old rows stay
                // visible while the reload is in flight.
                index = 1;
                getDoneApprovalList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the current index, which is the page after the last one received.
                getDoneApprovalList();
            }


             });

        image_view = (ImageView) rootView.findViewById(R.id.image_view);
    }

    private void getDoneApprovalList() {
        // Example: a pull-up sends request 3, then refresh sends request 4. If reply 3 arrives
        // last, its seq 3 no longer equals requestSeq 4, so it is dropped.
        final int seq = ++requestSeq;
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        InstantMessageApplication.getInstance().getPageNum(params, index);
        if (!StringUtils.isEmpty(categoryCode)) {
            params.put("categoryCode", categoryCode);
        }
        if (!StringUtils.isEmpty(taskStatus)) {
            params.put("taskStatus", taskStatus);
        }
        if (!StringUtils.isEmpty(taskname)) {
            String newurl = null;
            try {
                // Java guarantees UTF-8 support, so the catch branch does not run in practice.
                newurl = URLEncoder.encode(taskname, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("taskName", newurl);
        }

        Request<MyapprovalWaitResponse> request = new Request<MyapprovalWaitResponse>();
        request.loadDataGet(HttpConfig.APPROVAL_MYAPPROVEHIS, MyapprovalWaitResponse.class, params, new Request.OnNetWorkListener<MyapprovalWaitResponse>() {

            @Override
            public void onSuccess(MyapprovalWaitResponse object) {
                if (seq == requestSeq) {
                    getApprovalListSuccess(object);
                }
            }

            @Override
            public void onError() {
                if (seq == requestSeq) {
                    // A network error takes the same path as a missing reply. The spinner stops
                    // and the empty image shows, while existing rows are kept.
                    getApprovalListSuccess(null);
                }
            }
        });

    }

    private void getApprovalListSuccess(MyapprovalWaitResponse object) {
        // Runs first on every path, so the pull indicator stops even when the reply is missing or
        // invalid.
        listview_done_approval.onRefreshComplete();
        if (object != null) {
            if (object.isVaild()) {
                List<ProcInsList> list = object.getData().getList();
                String page = object.getPageNum();
                // A reply without paging fields counts as page 1 of 1. It replaces the list and
                // disables pull-up.
                if (StringUtils.isEmpty(page)) {
                    page = "1";
                }
                int pageNo = Integer.parseInt(page);
                String pages = object.getPages();
                if (StringUtils.isEmpty(pages)) {
                    pages = "1";
                }
                int pagesCount = Integer.parseInt(pages);
                // A page-1 reply replaces the list. The mode goes back to BOTH because an earlier
                // last page may have switched pull-up off.
                if (pageNo == 1) {
                    listview_done_approval.setMode(Mode.BOTH);
                    doneApprovalListAdapter.clear();
                }

                // last page reached: only pull-down refresh remains
                if (pageNo == pagesCount) {
                    // Example: a single-page result runs both blocks in order, BOTH and then
                    // PULL_FROM_START. That order leaves only pull-down enabled.
                    listview_done_approval.setMode(Mode.PULL_FROM_START);
                }

                // The next pull-up asks for the page after the one that arrived.
                index = pageNo + 1;

                // After a page-1 clear this fills the list, and for later pages it appends below
                // the rows already shown.
                doneApprovalListAdapter.addData(list);

                // The empty image depends on the adapter's total row count after appending, not on
                // the size of this page.
                if (doneApprovalListAdapter.getCount() == 0) {
                    image_view.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.GONE);
                }

            } else {
                // An invalid reply shows the empty image but leaves any rows already in the
                // adapter.
                image_view.setVisibility(View.VISIBLE);
            }
        } else {
            image_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from outside with new filter values. Resetting index makes the reply land as page 1,
     * which clears the old rows.
     */
    public void refresh(String categoryCode, String taskStatus, String taskname) {
        this.categoryCode = categoryCode;
        this.taskStatus = taskStatus;
        this.taskname = taskname;
        index = 1;
        getDoneApprovalList();
    }
}
