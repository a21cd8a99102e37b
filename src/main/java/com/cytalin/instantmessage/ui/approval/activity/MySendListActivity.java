/*
 * Lists the approval processes the current user started, page by page, with search text and
 * filters. Every trigger calls getDoneApprovalList: creation, resume, pull-down, pull-up, each
 * text edit and a returned filter. That method builds the request from the shared fields index,
 * categoryCode and taskStatus and from the query text. Each call takes a new sequence number, and
 * replies to any earlier call are dropped, so only the latest request updates the list.
 * getApprovalListSuccess then appends or replaces rows, moves index to the next page and turns
 * pull-up off on the last page; tapping a row opens MySendApprovalDetailActivity for that task.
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
 * @Description: 我创建的流程
 */
public class MySendListActivity extends BaseActivity {

    private PullToRefreshListView listview_done_approval;
    private DoneApprovalListAdapter doneApprovalListAdapter;
    private ImageView shaixuan;
    private EditText query;
    /**
     * Page number for the next request. Refresh, search, filter and resume reset it to 1, and each
     * valid reply sets it to the received page plus one.
     */
    private int index = 1;
    /**
     * Number of the most recent list request; replies to older requests are ignored.
     */
    private int requestSeq = 0;
    private ImageView image_view;
    /**
     * Filter values chosen on the search screen. An empty string means the parameter is left out
     * of the request.
     */
    private String categoryCode = new String();
    private String taskStatus = new String();
    private List<CategoryList> CategoryList = new ArrayList();
    private List<TaskStatus> TaskStatus = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myapproval_list);
        setImmergeState();
        initView();
        setListener();
        getDoneApprovalList();

    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_done_approval.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through parent's adapter, whose positions match the position
                // passed here, rather than from doneApprovalListAdapter directly.
                ProcInsList approval = (ProcInsList) parent.getAdapter().getItem(position);
                Intent it = new Intent(context, MySendApprovalDetailActivity.class);
                // The detail screen reads this extra under the same "TaskId" key.
                it.putExtra("TaskId", approval.getTaskId());
                startActivity(it);

            }
        });
        shaixuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onActivityResult matches request code 21 to apply the chosen filters.
                startActivityForResult(new Intent(MySendListActivity.this, ApprovalSearchActivity.class), 21);
            }
        });

        listview_done_approval.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index = 1;
                getDoneApprovalList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps index, which the last valid reply set to the following page.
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
                // Every edit restarts from page 1 and sends a request. Typing "abc" sends three
                // requests, and the sequence check lets only the reply for "abc" reach the list.
                index = 1;
                getDoneApprovalList();
            }
        });

    }

    private void initView() {
        setActionBarTitle(StringUtils.getStringById(this, R.string.approval_wofaqi));
        listview_done_approval = (PullToRefreshListView) findViewById(R.id.listview_wait_approval);
        doneApprovalListAdapter = new DoneApprovalListAdapter(context);
        listview_done_approval.setAdapter(doneApprovalListAdapter);
        query = (EditText) findViewById(R.id.query);
        shaixuan = (ImageView) findViewById(R.id.shaixuan);

        // Both pull directions stay allowed until a reply shows that the last page has been
        // reached.
        listview_done_approval.setMode(PullToRefreshBase.Mode.BOTH);
        image_view = (ImageView) findViewById(R.id.image_view);

    }

    private void getDoneApprovalList() {
        // Example: onCreate sends request 1, and onResume right after it sends request 2. When
        // request 1 answers, seq 1 differs from requestSeq 2 and the reply is dropped.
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

        // The search text is percent-encoded as UTF-8 before it is added as taskName. Java always
        // supports UTF-8, so the catch is not reached.
        if (!StringUtils.isEmpty(query.getText().toString())) {
            String newurl = null;
            try {
                newurl = URLEncoder.encode(query.getText().toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("taskName", newurl);
        }

        new Request<MyapprovalWaitResponse>().loadDataGet(HttpConfig.APPROVAL_MYSTARTTASK, MyapprovalWaitResponse.class, params, new Request.OnNetWorkListener<MyapprovalWaitResponse>() {

            @Override
            public void onSuccess(MyapprovalWaitResponse object) {
                if (seq != requestSeq) {
                    return;
                }
                getApprovalListSuccess(object);
            }

            @Override
            public void onError() {
                if (seq != requestSeq) {
                    return;
                }
                // A network error is handled like a missing reply and shows the empty-state image.
                getApprovalListSuccess(null);
            }
        });

    }

    private void getApprovalListSuccess(MyapprovalWaitResponse object) {
        // The refresh indicator is stopped first, on every outcome.
        listview_done_approval.onRefreshComplete();
        if (object != null) {
            if (object.isVaild()) {
                List<ProcInsList> list = object.getData().getList();
                String page = object.getPageNum();
                // A missing pageNum or pages is treated as 1, so a reply without paging data
                // counts as one complete page.
                if (StringUtils.isEmpty(page)) {
                    page = "1";
                }
                int pageNo = Integer.parseInt(page);

                String pages = object.getPages();
                if (StringUtils.isEmpty(pages)) {
                    pages = "1";
                }
                int pagesCount = Integer.parseInt(pages);

                // With pageNo 1 the list is cleared and both pulls are turned back on. With pageNo
                // 2 of 3 the rows are appended and index becomes 3. When pageNo equals pagesCount,
                // here 3 of 3, only pull-down stays enabled.
                if (pageNo == 1) {
                    listview_done_approval.setMode(PullToRefreshBase.Mode.BOTH);
                    doneApprovalListAdapter.clear();
                }
                if (pageNo == pagesCount) {
                    listview_done_approval.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // The next pull-up asks for the page after the one that arrived.
                index = pageNo + 1;
                doneApprovalListAdapter.addData(list);

                // The empty-state image shows when no rows remain after appending, and also for
                // the invalid or missing replies below. Those failures leave the existing rows in
                // place.
                if (doneApprovalListAdapter.getCount() == 0) {
                    image_view.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.GONE);
                }

            } else {
                image_view.setVisibility(View.VISIBLE);
            }
        } else {
            image_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 筛选后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 21) {

            CategoryList.clear();
            // The filter screen's choices are read from static maps on ApprovalMainActivity. The
            // first entry of each becomes the active category code and task status.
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
            // The filter icon is marked selected when either filter is non-empty.
            if (StringUtils.isEmpty(categoryCode) && StringUtils.isEmpty(taskStatus)) {
                shaixuan.setSelected(false);
            } else {
                shaixuan.setSelected(true);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming, including coming back from the detail screen, reloads from page 1.
        index = 1;
        getDoneApprovalList();
    }

}
