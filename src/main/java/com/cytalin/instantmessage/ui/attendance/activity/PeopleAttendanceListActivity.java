/*
 * Lists the members of one attendance category on a given date. Title, count, type, date and group
 * id come from the intent: the count and date are only displayed, while the type, date and group
 * id become request parameters. A loading view shows progress, and on failure it shows a failed
 * state whose reload repeats the request.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.PeopleAttendanceAdapter;
import com.cytalin.instantmessage.ui.attendance.response.DayInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;

import java.util.Map;

public class PeopleAttendanceListActivity extends BaseActivity {
    private TextView text_count;//考勤人数
    private ListView listview;
    private PeopleAttendanceAdapter adapter;
    private UniversalLoadingView mLoadingView;
    /**
     * date's "" default is overwritten in onCreate by the intent extra, which may be null.
     */
    private String title, count, type, attendGroupId, date = "";
    private TextView tv_current_date;
    /**
     * 返回按钮点击监听事件
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_list);
        setImmergeState();
        title = getIntent().getStringExtra("title");
        count = getIntent().getStringExtra("count");
        type = getIntent().getStringExtra("type");
        date = getIntent().getStringExtra("date");
        attendGroupId = getIntent().getStringExtra("attendGroupId");
        setActionBarTitle(title);
        setLeftIcon(R.drawable.back, onclickListener);
        initview();
    }

    private void initview() {
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        mLoadingView.setOnReloadListener(new UniversalLoadingView.ReloadListner() {

            @Override
            public void reload() {
                // Reload repeats the same request with the same intent values.
                getPeopleAttend();
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        adapter = new PeopleAttendanceAdapter(this);
        text_count = (TextView) findViewById(R.id.text_count);
        tv_current_date = (TextView) findViewById(R.id.tv_current_date);
        listview.setAdapter(adapter);
        getPeopleAttend();
        text_count.setText("考勤人数" + count + "人");
        tv_current_date.setText(date);
    }

    /**
     * 获取出勤人员
     */
    private void getPeopleAttend() {
        // Starts from the application's base parameters, which getorganid is then given to fill
        // further.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("strDate", date);
        params.put("attendanceType", type);
        // The value "attend_group_all" means no group filter, so the attendgroupId key is left out
        // and all groups are queried.
        if (!"attend_group_all".equals(attendGroupId)) {
            params.put("attendgroupId", attendGroupId);
        }
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        // Both callbacks end in onsuccess, and an error is passed as null so it gets the failure
        // handling.
        new Request<DayInfoResponse>().loadDataPost(HttpConfig.ATTENDANCEMEMBER, DayInfoResponse.class, null, params, new Request.OnNetWorkListener<DayInfoResponse>() {
            @Override
            public void onSuccess(DayInfoResponse object) {
                onsuccess(object);
            }

            @Override
            public void onError() {
                onsuccess(null);
            }
        });
    }

    /**
     * Null means a network failure: a toast plus the failed state, which offers reload. A response
     * that arrives always hides the loading view; a valid one replaces the list contents, and an
     * invalid one shows the server's message and keeps the old list.
     */
    private void onsuccess(DayInfoResponse object) {
        if (object != null) {
            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
            if (object.isVaild()) {
                adapter.clear();
                adapter.addData(object.memberList);
            } else {
                ToastUtil.showToast(this, object.getMsg());
            }
        } else {
            ToastUtil.showToast(this, "数据加载错误");
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
        }

    }
}
