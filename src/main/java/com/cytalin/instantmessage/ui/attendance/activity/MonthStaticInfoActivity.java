/*
 * Lists per-member attendance for one month and one attendance type, fetched from the server, and
 * opens a member's detail screen on tap. onCreate reads the intent extras, and initview binds the
 * list and the loading view, then calls getmonth. getmonth posts the month, the type and an
 * optional group id. The success and error callbacks both lead into onsuccess, which updates the
 * loading view and fills the adapter through setData. After a failure, the reload listener calls
 * getmonth again.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.StatisticsMonthAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.MemStatisticEntity;
import com.cytalin.instantmessage.ui.attendance.response.MouthInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class MonthStaticInfoActivity extends BaseActivity {

    private TextView tv_current_date;
    private ListView forscrlistview;
    private StatisticsMonthAdapter adapter;
    private UniversalLoadingView mLoadingView;
    private String date = "";
    private String type;
    private String count;
    private TextView text_attend;
    private String title;
    private String attendGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_static_people_activity);
        setImmergeState();
        // count is only shown in the header. date is both shown and sent to the server as
        // strMonth.
        count = getIntent().getStringExtra("count");
        type = getIntent().getStringExtra("type");
        date = getIntent().getStringExtra("date");
        title = getIntent().getStringExtra("title");
        attendGroupId = getIntent().getStringExtra("attendGroupId");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActionBarTitle(title);
        initview();
    }

    private void initview() {
        forscrlistview = (ListView) findViewById(R.id.listview);
        tv_current_date = (TextView) findViewById(R.id.tv_current_date);
        text_attend = (TextView) findViewById(R.id.text_attend);
        adapter = new StatisticsMonthAdapter(context);
        forscrlistview.setAdapter(adapter);
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        // The reload listener lets the failed-load state retry the same request with the same
        // extras.
        mLoadingView.setOnReloadListener(new UniversalLoadingView.ReloadListner() {
            @Override
            public void reload() {
                getmonth();
            }
        });
        tv_current_date.setText(date);
        forscrlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each row is a MemStatisticEntity. Its memberId is forwarded along with this
                // screen's type and group, which MemberAttendanceActivity passes to its fragment.
                MemStatisticEntity mentity = (MemStatisticEntity) parent.getAdapter().getItem(position);
                startActivity(new Intent(MonthStaticInfoActivity.this, MemberAttendanceActivity.class).putExtra("memberId", mentity.memberId)
                        .putExtra("type", type).putExtra("attendGroupId", attendGroupId));

            }
        });
        getmonth();
        // The header shows the count extra as given; it is not derived from the number of rows
        // loaded.
        text_attend.setText("考勤人数" + count + "人");
    }

    private void getmonth() {
        // The request starts from the application's base parameter map, which getorganid is then
        // called on before the month and type are added.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("strMonth", date);
        params.put("attendanceType", type);
        // The group filter is left out when the id is empty or equals "attend_group_all", so the
        // monthly request then covers all groups.
        if (!StringUtils.isEmpty(attendGroupId) &&
                !"attend_group_all".equals(attendGroupId)) {
            params.put("attendgroupId", attendGroupId);

        } //月统计 考勤组传all

        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        new Request<MouthInfoResponse>().loadDataPost(HttpConfig.ATTENDANCEMEMBERMONTH, MouthInfoResponse.class,
                null, params, new Request.OnNetWorkListener<MouthInfoResponse>() {
                    @Override
                    public void onSuccess(MouthInfoResponse response) {
                        onsuccess(response);
                    }

                    @Override
                    public void onError() {
                        // A network error becomes a null response, which sends the loading view to
                        // its failed state with a retry.
                        onsuccess(null);
                    }
                });
    }

    private void onsuccess(MouthInfoResponse response) {
        if (response != null) {
            // Any non-null response hides the loading view. An invalid one shows the server's
            // message and leaves the previous rows in place.
            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
            if (response.isVaild()) {
                setData(response);
            } else {
                ToastUtil.showToast(MonthStaticInfoActivity.this, response.getMsg());
            }
        } else {
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
            ToastUtil.showToast(MonthStaticInfoActivity.this, "数据加载错误");
        }
    }

    private void setData(MouthInfoResponse response) {

        // Clearing before adding makes each reload replace the rows instead of appending to them.
        adapter.clear();
        adapter.addData(response.memberList);
    }

}
