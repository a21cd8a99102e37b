/*
 * Shows the organisation's attendance groups, loaded by a POST to ATTENDANCEGROUP_LIST, and opens
 * AttendGroupDetailActivity for a tapped group. The right action-bar icon opens
 * AddNewAttendanceActivity. The list is fetched when the screen is built, again when the loading
 * view's reload is pressed, and again on each "update_attendgroup_list" EventBus event, which
 * AttendanceRuleSettingActivity posts after creating or updating a group. All three paths funnel
 * into attendanceGroupListSuccess, which either replaces the adapter's rows or shows an error.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.SettingListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.response.AttendanceSettingListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**考勤设置
 */

public class AttendanceGroupListActivity extends BaseActivity{

    private ListViewForScrollView listview;
    private SettingListAdapter adapter;
    
    private UniversalLoadingView loadingView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendancesetting);
        setImmergeState();
        setActionBarTitle("考勤设置");
        // A single listener serves both action-bar icons and tells them apart by view id in its
        // switch.
        setLeftIcon(R.drawable.back, onClickListener);
        setRightIconVisibily(true, R.drawable.em_add, onClickListener);
        initview();
        EventBus.getDefault().register(this);
    }
    
    private void initview(){
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        adapter = new SettingListAdapter(context);
        listview.setAdapter(adapter);
        loadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        // After a failed load the loading view offers a reload, and that reload repeats the same
        // request.
        loadingView.setOnReloadListener(new UniversalLoadingView.ReloadListner() {
            @Override
            public void reload() {
                attendanceGroupList();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The item comes from the adapter at the tapped position; a null item does
                // nothing.
                AttendanceGroupInfo group = (AttendanceGroupInfo) parent.getAdapter().getItem(position);
                if (group != null) {
                    Intent it = new Intent(AttendanceGroupListActivity.this, AttendGroupDetailActivity.class);
                    // The detail screen receives the group's key id and name as the extras
                    // "attendGroupId" and "attendGroupName".
                    it.putExtra("attendGroupId", group.getKeyId());
                    it.putExtra("attendGroupName", group.getAttendgroupName());
                    startActivity(it);
                }
            }
        });
        // The request starts first; LOADING stays visible until attendanceGroupListSuccess moves
        // the view to GONE or LOADING_FALIED.
        attendanceGroupList();
        loadingView.postLoadState(UniversalLoadingView.State.LOADING);
    }
    
    
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch(v.getId()){
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_icon:
                // Nothing is awaited from the add screen; a new group appears here only through
                // the "update_attendgroup_list" event.
                startActivity(new Intent(AttendanceGroupListActivity.this, AddNewAttendanceActivity.class));
                break;
            default:
                break;
            }
        }
    };
    
    private void attendanceGroupList(){
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // The map returned by getParams_2 gets the organ id added through this call, whose return
        // value is unused.
        InstantMessageApplication.getInstance().getorganid(params);
        new Request<AttendanceSettingListResponse>().loadDataPost(HttpConfig.ATTENDANCEGROUP_LIST, AttendanceSettingListResponse.class, null,
                params, new Request.OnNetWorkListener<AttendanceSettingListResponse>() {
                    
                    @Override
                    public void onSuccess(AttendanceSettingListResponse object) {
                        attendanceGroupListSuccess(object);
                    }
                    
                    @Override
                    public void onError() {
                        // An error is passed on as null so that it reaches the failure branch of
                        // the shared handler.
                        attendanceGroupListSuccess(null);
                    }
                });
    }
    
    /**
     * Null means a network error: LOADING_FALIED shows, which offers reload. A non-null response
     * always hides the loader. It then either replaces the rows or toasts the server message while
     * keeping the old rows.
     */
    private void attendanceGroupListSuccess(AttendanceSettingListResponse object){
        if(object!=null){
            loadingView.postLoadState(UniversalLoadingView.State.GONE);
            if(object.isVaild()){
                // Clearing before adding makes a refresh replace the list rather than append to
                // it.
                adapter.clear();
                adapter.addData(object.getAttendgroupList());
            }else{
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        }else{
            loadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
            ToastUtil.getInstance(this).show("数据加载失败");
        }
    }
    
    /**
     * Called on the main thread for every posted EventBusObject; other event types are ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_attendgroup_list".equals(event.getType())) {
            attendanceGroupList();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so this screen receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
