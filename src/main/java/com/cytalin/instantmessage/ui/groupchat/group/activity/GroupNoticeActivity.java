/*
 * Shows a group's announcements in a pull-to-refresh list and opens GroupReleaseActivity to post a
 * new one. getResponse posts the group id to the announcement endpoint, and both outcomes go to
 * groupannoSuccess. That method ends the refresh animation, replaces the rows on a valid reply,
 * shows a toast otherwise, and shows the empty image whenever the adapter has no rows. The list is
 * requested in onCreate, on each pull and in each onResume, so returning from the release screen
 * reloads it; on first launch both onCreate and onResume send a request.
 */
package com.cytalin.instantmessage.ui.groupchat.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.groupchat.group.adapter.GroupBoticeAdapter;
import com.cytalin.instantmessage.ui.groupchat.group.response.GroupResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

/**
 * 群公告
 */
public class GroupNoticeActivity extends BaseActivity {

    private ImageView group_ann_list_no_data;
    private PullToRefreshListView listview;
    private String groupid;
    private GroupBoticeAdapter adapter;

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                case R.id.right_icon:
                    // Passes the group id on so the new announcement is posted to this group.
                    startActivity(new Intent(GroupNoticeActivity.this, GroupReleaseActivity.class)
                            .putExtra("groupId", GroupNoticeActivity.this.groupid));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_notice_list);
        setImmergeState();
        groupid = getIntent().getStringExtra("groupId");
        initView();
        setListener();
        getResponse();
    }

    private void initView() {
        setActionBarTitle("群公告");
        group_ann_list_no_data = (ImageView) findViewById(R.id.group_ann_list_no_data);
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // Only a pull down from the top triggers a refresh.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new GroupBoticeAdapter(this);
        listview.setAdapter(adapter);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, onclickListener);
        setRightIconVisibily(true, R.drawable.boardgonggao, onclickListener);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getResponse();
            }
        });
    }

    private void getResponse() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("groupId", groupid);
        new Request<GroupResponse>().loadDataPost("/api/group/groupAnno.json", GroupResponse.class, null, params,
                new Request.OnNetWorkListener<GroupResponse>() {
                    @Override
                    public void onSuccess(GroupResponse object) {
                        groupannoSuccess(object);
                    }

                    @Override
                    public void onError() {
                        groupannoSuccess(null);
                    }
                }
        );
    }

    private void groupannoSuccess(GroupResponse object) {
        // Called first so the refresh animation stops on failure as well as on success.
        listview.onRefreshComplete();
        if (object != null) {
            if (object.isVaild()) {
                // Clears before adding, so each valid reply replaces the list rather than
                // appending to it.
                adapter.clear();
                adapter.addData(object.getResultList());
            } else {
                ToastUtil.getInstance(GroupNoticeActivity.this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(GroupNoticeActivity.this).show("获取群公告列表失败");
        }

        // Checked after every outcome. A failed request keeps the old rows, so the image appears
        // only if nothing has loaded yet or the latest valid reply was empty.
        if (adapter.getCount() == 0) {
            group_ann_list_no_data.setVisibility(View.VISIBLE);
        } else {
            group_ann_list_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the foreground, for example after posting from
        // GroupReleaseActivity.
        getResponse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
