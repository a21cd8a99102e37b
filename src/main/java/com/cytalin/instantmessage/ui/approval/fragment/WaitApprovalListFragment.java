/*
 * Shows a paged list of tasks waiting for the user's approval, loaded from
 * HttpConfig.APPROVAL_MYAPPROVETASK. Pull-down reloads page 1 and pull-up asks for the next page.
 * Once the view exists, initView finds the widgets and the adapter, setListener attaches the click
 * and refresh handlers, and the first request goes out. Requests carry increasing sequence
 * numbers, and only a callback whose number is still the latest reaches getApprovalListSuccess,
 * which updates rows, page index and pull mode. A row tap opens WaitMeApprovalDetailActivity with
 * the row's task id and model type. refresh swaps the filters and restarts from page 1.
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
import com.cytalin.instantmessage.ui.approval.activity.WaitMeApprovalDetailActivity;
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

public class WaitApprovalListFragment extends BaseFragment {
    private View rootView;
    private PullToRefreshListView listview_wait_approval;
    /**
     * Page requested next. It is 1 after pull-down or refresh, and received page plus one after a
     * valid reply.
     */
    private int index = 1;
    // Number of the most recent list request; replies to older requests are ignored.
    private int requestSeq = 0;
    private DoneApprovalListAdapter doneApprovalListAdapter;
    private ImageView image_view;
    /**
     * Optional filters, each added to the request only when not null or empty.
     */
    private String categoryCode;
    private String taskStatus;
    private String taskname;

    public WaitApprovalListFragment() {
    }

    /**
     * The context argument is discarded. Android recreates the fragment through the public
     * no-argument constructor.
     */
    private WaitApprovalListFragment(Context context) {
    }

    public static WaitApprovalListFragment newInstance(Context context) {
        return new WaitApprovalListFragment(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and kept, so the same view is returned if the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.waitapproval_list, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView comes first because setListener and the response handler use the list view and
        // image_view that it looks up.
        initView();
        setListener();
        getWaitApprovalList();
    }

    private void initView() {
        listview_wait_approval = (PullToRefreshListView) rootView.findViewById(R.id.listview_wait_approval);
        doneApprovalListAdapter = new DoneApprovalListAdapter(getActivity());
        listview_wait_approval.setAdapter(doneApprovalListAdapter);
        image_view = (ImageView) rootView.findViewById(R.id.image_view);
    }

    private void setListener() {
        listview_wait_approval.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // The row is fetched from the parent's adapter with the click position, not from
                // doneApprovalListAdapter directly.
                ProcInsList waitapproval = (ProcInsList) parent.getAdapter().getItem(position);
                Intent it=new Intent(getActivity(), WaitMeApprovalDetailActivity.class);
                it.putExtra("TaskId",waitapproval.getTaskId());
                it.putExtra("modelType",waitapproval.getModelType());
                getActivity().startActivity(it);


             }
                });

        // Both pull directions start enabled. The response handler limits this to pull-down once
        // the last page is reached.
        listview_wait_approval.setMode(Mode.BOTH);
        listview_wait_approval.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Old rows stay on screen until the page-1 reply clears them.
                index = 1;
                getWaitApprovalList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests index, which already points one past the last page received.
                getWaitApprovalList();
            }
        });
    }

    private void getWaitApprovalList() {
        // Example: refresh sends request 5 while request 4 (a pull-up) is pending. Reply 4 then
        // fails the seq check and cannot append rows to the filtered list.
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
                // UTF-8 is always available in Java, so the exception branch is not reached in
                // practice.
                newurl = URLEncoder.encode(taskname, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("taskName", newurl);
        }
        Request<MyapprovalWaitResponse> request = new Request<MyapprovalWaitResponse>();
        request.loadDataGet(HttpConfig.APPROVAL_MYAPPROVETASK, MyapprovalWaitResponse.class, params, new Request.OnNetWorkListener<MyapprovalWaitResponse>() {

            @Override
            public void onSuccess(MyapprovalWaitResponse object) {
                if (seq == requestSeq) {
                    getApprovalListSuccess(object);
                }
            }

            @Override
            public void onError() {
                if (seq == requestSeq) {
                    // Errors take the same path as an absent reply. The spinner stops and the
                    // empty image appears over unchanged rows.
                    getApprovalListSuccess(null);
                }
            }
        });

    }

    private void getApprovalListSuccess(MyapprovalWaitResponse object) {
        // Called before any check, so the refresh indicator ends on success, invalid replies and
        // errors alike.
        listview_wait_approval.onRefreshComplete();
        if (object != null) {
            if (object.isVaild()) {
                List<ProcInsList> list = object.getData().getList();
                String page = object.getPageNum();
                // Missing paging fields default to page 1 of 1, which clears the list and leaves
                // only pull-down.
                if (StringUtils.isEmpty(page)) {
                    page = "1";
                }

                int pageNo = Integer.parseInt(page);
                String pages = object.getPages();
                if (StringUtils.isEmpty(pages)) {
                    pages = "1";
                }
                int pagesCount = Integer.parseInt(pages);

                // Page 1 restarts the list. BOTH is restored because a previous last page may have
                // turned pull-up off.
                if (pageNo == 1) {
                    listview_wait_approval.setMode(Mode.BOTH);
                    doneApprovalListAdapter.clear();
                }
                // last page reached: only pull-down refresh remains
                if (pageNo == pagesCount) {
                    // Example: pageNo 3 with pagesCount 3 leaves only pull-down. With 1 of 1, this
                    // runs after the BOTH above and wins.
                    listview_wait_approval.setMode(Mode.PULL_FROM_START);
                }
                // The next pull-up asks for the page after the one that arrived.
                index = pageNo + 1;

                // Appends this page's rows. After a page-1 clear, these are the only rows.
                doneApprovalListAdapter.addData(list);

                // Based on total rows in the adapter after appending, so an empty later page does
                // not show the image.
                if (doneApprovalListAdapter.getCount() == 0) {
                    image_view.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.GONE);
                }

            } else {
                // An invalid reply shows the empty image without clearing rows already listed.
                image_view.setVisibility(View.VISIBLE);
            }
        } else {
            image_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Public entry for changing filters. With index reset, the reply is page 1 and replaces the
     * current rows.
     */
    public void refresh(String categoryCode, String taskStatus, String taskname) {
        this.categoryCode = categoryCode;
        this.taskStatus = taskStatus;
        this.taskname = taskname;
        index = 1;
        getWaitApprovalList();
    }
}
