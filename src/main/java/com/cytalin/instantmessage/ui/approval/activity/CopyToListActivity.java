/*
 * Shows a paged, pull-to-refresh list of approval items copied to the current user, fetched from
 * APPROVAL_MYCCTASK with optional category, status and task-name filters. Creation, resume, pull
 * down, pull up, each edit of the search box and a return from the filter screen all call
 * getDoneApprovalList. That method builds the query from the shared fields index, categoryCode and
 * taskStatus and from the search text. Each call bumps requestSeq, so only the newest reply
 * reaches getApprovalListSuccess. That method clears or appends rows, advances index, switches
 * pull-up on or off and shows or hides the empty image. Tapping a row opens the detail screen with
 * that item's task id.
 */
package com.cytalin.instantmessage.ui.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.adapter.DoneApprovalListAdapter;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.approval.entity.ProcInsList;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessage.ui.approval.response.MyapprovalWaitResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抄送我的
 */
public class CopyToListActivity extends BaseActivity {

    private PullToRefreshListView listview_done_approval;

    /**
     * 数据适配器
     */
    private DoneApprovalListAdapter doneApprovalListAdapter;
    private EditText query;
    private ImageView image_view;
    private ImageView shaixuan;
    /*接口加载页数*/
    private int index = 1;
    // Number of the most recent list request; replies to older requests are ignored.
    private int requestSeq = 0;
    /**
     * Empty means no filter; onActivityResult sets both strings from the filter screen's choices,
     * and getDoneApprovalList sends each one only when it is non-empty.
     */
    private String categoryCode = new String();
    private String taskStatus = new String();

    /**
     * Rebuilt from ApprovalMainActivity's static maps after the filter screen returns; only the
     * first entry of each list is used.
     */
    private List<CategoryList> CategoryList = new ArrayList<CategoryList>();
    private List<TaskStatus> TaskStatus = new ArrayList<TaskStatus>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myapproval_list);
        // 默认着色状态栏
        setImmergeState();
        initView();
        setListener();
        getDoneApprovalList();
    }

    /**
     * 初始化监听相关
     */
    private void setListener() {
        // 点击左侧按钮
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CopyToListActivity.this.finish();
            }
        });

    }

    /**
     * 初始化View相关
     */
    private void initView() {
        setActionBarTitle("抄送我的");

        listview_done_approval = (PullToRefreshListView) findViewById(R.id.listview_wait_approval);

        doneApprovalListAdapter = new DoneApprovalListAdapter(context);
        listview_done_approval.setAdapter(doneApprovalListAdapter);

        query = (EditText) findViewById(R.id.query);

        shaixuan = (ImageView) findViewById(R.id.shaixuan);

        // 条目的点击事件
        listview_done_approval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row through the adapter the ListView reports, so position is resolved
                // against the same adapter the click came from; the cast relies on the rows being
                // ProcInsList items.
                ProcInsList approval = (ProcInsList) parent.getAdapter().getItem(position);
                Intent it = new Intent(context, CopyToApprovalDetailActivity.class);
                it.putExtra("TaskId", approval.getTaskId());
                startActivity(it);
            }
        });

        // 筛选
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 21 is the value onActivityResult checks to apply the chosen
                // filters.
                startActivityForResult(new Intent(CopyToListActivity.this, ApprovalSearchActivity.class), 21);
            }
        });

        // 下拉刷新
        listview_done_approval.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull down resets index to 1. Pull up sends the current index, which
        // getApprovalListSuccess has already set to the page after the last one received.
        listview_done_approval.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                index = 1;
                getDoneApprovalList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                getDoneApprovalList();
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
            public void afterTextChanged(Editable s) {
                // Every edit restarts from page 1; replies to requests made for earlier keystrokes
                // are dropped by the requestSeq check.
                index = 1;
                getDoneApprovalList();
            }
        });

        image_view = (ImageView) findViewById(R.id.image_view);
    }

    /**
     * 获取抄送我的审批列表
     */
    private void getDoneApprovalList() {
        // Captured so each callback can tell whether a newer request has been sent since this one.
        final int seq = ++requestSeq;
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // The page number comes from index, so callers must set index before calling, to 1 for a
        // fresh list.
        InstantMessageApplication.getInstance().getPageNum(params, index);
        if (!StringUtils.isEmpty(categoryCode)) {
            params.put("categoryCode", categoryCode);
        }
        if (!StringUtils.isEmpty(taskStatus)) {
            params.put("taskStatus", taskStatus);
        }

        // The search text is URL-encoded as UTF-8 before it goes into params. Java guarantees
        // UTF-8 support, so the catch does not run in practice.
        if (!StringUtils.isEmpty(query.getText().toString())) {
            String newurl = null;
            try {
                newurl = URLEncoder.encode(query.getText().toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("taskName", newurl);
        }
        new Request<MyapprovalWaitResponse>().loadDataGet(HttpConfig.APPROVAL_MYCCTASK,
                MyapprovalWaitResponse.class, params, new Request.OnNetWorkListener<MyapprovalWaitResponse>() {
                    @Override
                    public void onSuccess(MyapprovalWaitResponse object) {
                        if (seq == requestSeq) {
                            getApprovalListSuccess(object);
                        }
                    }

                    @Override
                    public void onError() {
                        if (seq == requestSeq) {
                            // A network error is handled like a null response: the refresh spinner
                            // stops and the empty image shows, but rows already in the list stay.
                            getApprovalListSuccess(null);
                        }
                    }
                });
    }

    /**
     * 处理审批列表的返回结果
     */
    private void getApprovalListSuccess(MyapprovalWaitResponse object) {
        // Called first so the pull-to-refresh spinner stops on every branch below.
        listview_done_approval.onRefreshComplete();
        if (object != null) {
            if (object.isVaild()) {
                // 加载成功
                List<ProcInsList> list = object.getData().getList();
                String page = object.getPageNum();
                // A missing page number or page count defaults to "1". For example, pageNum "3"
                // with pages "3" gives pageNo 3 and pagesCount 3.
                if (StringUtils.isEmpty(page)) {
                    page = "1";
                }
                int pageNo = Integer.parseInt(page);
                String pages = object.getPages();
                if (StringUtils.isEmpty(pages)) {
                    pages = "1";
                }
                int pagesCount = Integer.parseInt(pages);
                // Page 1 restores pull-up, which an earlier last page may have turned off, and
                // drops the old rows. Later pages are appended to them.
                if (pageNo == 1) {
                    listview_done_approval.setMode(PullToRefreshBase.Mode.BOTH);
                    doneApprovalListAdapter.clear();
                }
                // On the last page only pull-down stays. With one page, pageNo 1 first sets BOTH,
                // then this sets PULL_FROM_START.
                if (pageNo == pagesCount) {
                    listview_done_approval.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // The next pull-up asks for the page after the one that arrived.
                index = pageNo + 1;
                doneApprovalListAdapter.addData(list);
                // The empty image depends on the total row count after appending, not on the size
                // of this page.
                if (doneApprovalListAdapter.getCount() == 0) {
                    image_view.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.GONE);
                }
            } else {
                // An invalid response shows the empty image but leaves the current rows in place.
                image_view.setVisibility(View.VISIBLE);
            }
        } else {
            image_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 21) {
                // The lists are refilled in the maps' key iteration order, and only element 0 of
                // each is read below.
                CategoryList.clear();
                for (String key : ApprovalMainActivity.adapter1_map.keySet()) {
                    CategoryList.add(ApprovalMainActivity.adapter1_map.get(key));
                }

                TaskStatus.clear();
                for (String key : ApprovalMainActivity.adapter2_map.keySet()) {
                    TaskStatus.add(ApprovalMainActivity.adapter2_map.get(key));
                }

                categoryCode = CategoryList.get(0).getCategoryCode();
                taskStatus = TaskStatus.get(0).getValue();
                index = 1;
                getDoneApprovalList();
                // The filter icon shows as selected when either the category or the status filter
                // is non-empty.
                if (StringUtils.isEmpty(categoryCode) && StringUtils.isEmpty(taskStatus)) {
                    shaixuan.setSelected(false);
                } else {
                    shaixuan.setSelected(true);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume. On first start onCreate has already sent a request,
        // so two go out and only the second reply is applied.
        index = 1;
        getDoneApprovalList();
    }
}
