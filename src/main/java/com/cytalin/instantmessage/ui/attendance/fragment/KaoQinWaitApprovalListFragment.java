/*
 * Shows a paged, pull-to-refresh list of attendance approval records waiting for action, and opens
 * a matching detail screen when a row is tapped. No request is made when the view is created;
 * loading starts only from refresh() or from a pull gesture. The shared field index holds the next
 * page to ask for. Pull-down and refresh() reset it to 1, and each valid response advances it.
 * Success and network error both end in getApprovalListSuccess, which also limits pull-up once the
 * server reports the last page.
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

public class KaoQinWaitApprovalListFragment extends BaseFragment {

    /**
     * Kept across view recreation, so the layout is inflated only once and later onCreateView
     * calls return the same view.
     */
    private View rootView;

    private PullToRefreshListView listview_wait_approval;

    private DoneApprovalListAdapter doneApprovalListAdapter;

    private ImageView image_view;

    /**
     * Next page number to request. It starts at 1, goes back to 1 on pull-down or refresh(), and
     * goes up by one after every valid response, even one whose list is empty.
     */
    private int index = 1;

    /**
     * Set only through refresh(); each one is added to the request only when it is non-empty.
     */
    private String taskStatus, categoryCode;

    public KaoQinWaitApprovalListFragment() {
    }

    private KaoQinWaitApprovalListFragment(Context context) {
    }

    /**
     * The context argument is not stored, so the instance behaves like one from the public
     * no-argument constructor.
     */
    public static KaoQinWaitApprovalListFragment newInstance(Context context) {

        return new KaoQinWaitApprovalListFragment(context);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.waitapproval_list, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because setListener registers listeners on the list view that
        // initView looks up.
        initView();
        setListener();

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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The row object comes from the adapter the list reports, cast to ProcInsList. Its
                // category code picks the detail activity and its business id is passed as
                // "keyid". A code outside the five checked values does nothing on tap.
                ProcInsList approval = (ProcInsList) parent.getAdapter()
                        .getItem(position);

                String type = approval.getCategoryCode();

                if ("kq_leave".equals(type)) {
                    startActivity(new Intent(getActivity(), ApprovalLeaveDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                } else if ("kq_trip".equals(type)) {
                    startActivity(new Intent(getActivity(), ApprovalEvecDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                } else if ("kq_supplement".equals(type)) {
                    startActivity(new Intent(getActivity(), ApprovalBuKaDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                } else if ("kq_out".equals(type)) {
                    startActivity(new Intent(getActivity(), ApprovalGoOutDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                } else if ("kq_extrawork".equals(type)) {
                    startActivity(new Intent(getActivity(), ApprovalExtraWorkDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
                }
            }
        });


        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the page
        // in index.
        listview_wait_approval.setMode(PullToRefreshBase.Mode.BOTH);
        listview_wait_approval.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                index = 1;
                getWaitApprovalList();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // No reset here: index already points one past the last page that loaded.
                getWaitApprovalList();
            }
        });
    }

    private void getWaitApprovalList() {

        // Paging and filter parameters are added on top of the map from the application's
        // getParams_2, with index passed to getPageNum as the page to request.
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        InstantMessageApplication.getInstance().getPageNum(params, index);

        if (!StringUtils.isEmpty(categoryCode)) {
            params.put("categoryCode", categoryCode);
        }
        if (!StringUtils.isEmpty(taskStatus)) {
            params.put("status", taskStatus);
        }

        // On error the handler receives null, so a failed request is handled the same way as an
        // empty response.
        new Request<KaoQinApprovalMyCreatedResponse>()
                .loadDataGet(HttpConfig.KAOQIN_WAIT_APPROVAL_LIST,
                        KaoQinApprovalMyCreatedResponse.class,
                        params,
                        new Request.OnNetWorkListener<KaoQinApprovalMyCreatedResponse>() {
                            @Override
                            public void onSuccess(KaoQinApprovalMyCreatedResponse object) {
                                getApprovalListSuccess(object);
                            }

                            @Override
                            public void onError() {
                                getApprovalListSuccess(null);
                            }
                        }

                );
    }


    private void getApprovalListSuccess(KaoQinApprovalMyCreatedResponse object) {

        // Stops the pull indicator before any checks, so it ends even on an error or an invalid
        // response.
        listview_wait_approval.onRefreshComplete();

        if (null != object) {
            if (object.isVaild()) {

                List<ProcInsList> list = object.getList();
                String page = object
                        .getPageNum();
                // A missing page number or page count falls back to "1", so a response without
                // paging fields counts as page 1 of 1 and turns pull-up off below.
                if (StringUtils.isEmpty(page))
                    page = "1";
                int pageNo = Integer.parseInt(page);
                String pages = object.getPages();
                if (StringUtils.isEmpty(pages))
                    pages = "1";
                int pagesCount = Integer.parseInt(pages);
                // On a first-page load the old rows are cleared and pull-up is re-enabled before
                // the last-page check, so pull-up stays on unless this page is also the last.
                if (index == 1) {
                    listview_wait_approval.setMode(PullToRefreshBase.Mode.BOTH);
                    doneApprovalListAdapter.clear();
                }
                // For example, pageNum "3" with pages "3" leaves only pull-down. With pageNum "2"
                // of "3", the mode is left unchanged.
                if (pageNo == pagesCount)
                    listview_wait_approval.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 禁止上拉加载
                index++;

                // New rows are appended after the existing ones, so later pages extend the list.
                doneApprovalListAdapter.addData(list);
                // image_view acts as the empty-state picture and is shown only while the adapter
                // holds no rows.
                if (doneApprovalListAdapter.getCount() == 0) {
                    image_view.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.GONE);
                }
            } else {
                // For an invalid response, and for a failed request below, the picture is shown,
                // but rows already in the adapter are not cleared.
                image_view.setVisibility(View.VISIBLE);
            }
        } else {
            image_view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the new filters, restarts paging at page 1 and loads, so the first-page branch clears
     * the current rows when the response arrives.
     */
    public void refresh(String categoryCode, String taskStatus, String taskname) {

        this.categoryCode = categoryCode;
        this.taskStatus = taskStatus;
        this.index = 1;

        getWaitApprovalList();
    }


}
