/*
 * Lets the user pick one banci from a list loaded from the server and hands that choice back to
 * whoever opened the screen. onCreate reads the "from" and "currentBanci" extras, preselects the
 * incoming banci in the adapter and starts the list request. The screen stays registered on
 * EventBus until onDestroy, so any "update_banci_list" event reloads the list. The save button
 * returns the adapter's selection in one of two ways: as a "set_kaoqin_time_banci" event when
 * "from" is "ruleSetting", or otherwise as an activity result under the "currentBanci" extra.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendanceBanciAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.response.BanCiResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AttendanceBanciSettingActivity extends BaseActivity {

    private TextView tv_save_selected;
    private ListView listview;
    private LinearLayout linear_add_attendance_banci;

    private AttendanceBanciAdapter attendanceBanciAdapter;
    private UniversalLoadingView loadingView;
    /**
     * Selection passed in by the caller, or null when the intent carries none; it is handed to the
     * adapter as the starting selection.
     */
    private BanCiEntity currentBanci;

    /**
     * Only the exact value "ruleSetting" sends the save result over EventBus; null or any other
     * value uses setResult instead.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_banci_set_activity);
        setImmergeState();
        from = getIntent().getStringExtra("from");
        currentBanci = (BanCiEntity) getIntent().getSerializableExtra("currentBanci");
        setActionBarTitle("班次设置");
        initview();
        setListener();
        // Must be paired with the unregister in onDestroy; onEventMainThread is only called while
        // this is registered.
        EventBus.getDefault().register(this);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_add_attendance_banci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited from the add screen; the list here refreshes only if an
                // "update_banci_list" event arrives later.
                startActivity(new Intent(AttendanceBanciSettingActivity.this, AttendanceBanciAddActivity.class));
            }
        });
        tv_save_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the screen just finishes without calling setResult, so an
                // activity caller receives RESULT_CANCELED.
                if (attendanceBanciAdapter.getCurrentBanci() != null) {
                    if ("ruleSetting".equals(from)) {
                        EventBus.getDefault().post(new EventBusObject("set_kaoqin_time_banci", attendanceBanciAdapter.getCurrentBanci()));
                    } else {
                        Intent it = new Intent();
                        it.putExtra("currentBanci", attendanceBanciAdapter.getCurrentBanci());
                        setResult(RESULT_OK, it);
                    }
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initview() {
        tv_save_selected = (TextView) findViewById(R.id.tv_save_selected);
        loadingView = (UniversalLoadingView) findViewById(R.id.loadingView);

        attendanceBanciAdapter = new AttendanceBanciAdapter(this);

        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(attendanceBanciAdapter);
        // The incoming banci is set as the selection before the list request is made.
        attendanceBanciAdapter.setCurrentBanci(currentBanci);

        linear_add_attendance_banci = (LinearLayout) findViewById(R.id.linear_add_attendance_banci);

        banCiList();
        // The request runs asynchronously, so LOADING shows until banCiListSuccess switches it to
        // GONE or LOADING_FALIED.
        loadingView.postLoadState(UniversalLoadingView.State.LOADING);
    }

    /**
     * EventBus calls this on the main thread for every posted EventBusObject; only the
     * "update_banci_list" type triggers a reload.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_banci_list".equals(event.getType())) {
            banCiList();
        }
    }

    //班次列表
    private void banCiList() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // The return value is ignored, so the organ id only reaches the request through the params
        // map itself.
        InstantMessageApplication.getInstance().getorganid(params);

        new Request<BanCiResponse>().loadDataPost(HttpConfig.ATTENDANCE_BANCI_LIST,
                BanCiResponse.class, null, params,
                new Request.OnNetWorkListener<BanCiResponse>() {

                    @Override
                    public void onSuccess(BanCiResponse object) {
                        banCiListSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A network error goes through the same handler with null, which selects
                        // the failure branch.
                        banCiListSuccess(null);
                    }
                });
    }

    /**
     * Three outcomes. Null shows the failed state and a fixed toast. A valid response hides the
     * loader and replaces the list. An invalid one hides the loader and toasts the server's
     * message.
     */
    private void banCiListSuccess(BanCiResponse object) {
        if (object != null) {
            loadingView.postLoadState(UniversalLoadingView.State.GONE);
            if (object.isVaild()) {
                // Clearing first makes each reload replace the rows instead of appending to them.
                attendanceBanciAdapter.clear();
                attendanceBanciAdapter.addData(object.getWorkrankList());
            } else {
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        } else {
            loadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
            ToastUtil.getInstance(this).show("数据加载失败");
        }
    }

}
