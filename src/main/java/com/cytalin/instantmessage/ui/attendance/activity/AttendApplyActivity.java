/*
 * Presents the attendance application menu. Each row starts one of five request forms or one of
 * four request lists, and the settings icon opens the attendance group list. Every target is
 * started with a plain intent and no extras or result code, so nothing returns here. Before the
 * views are bound, onCreate resets two public static maps, keyed by label, and seeds each with a
 * single 全部 entry.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessagetest.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 考勤申请
 *
 */
public class AttendApplyActivity extends BaseActivity {
    /**
     * These maps are public and static, so any class can reach them after this screen is created.
     * setSearchTypeData replaces them with new maps on every onCreate.
     */
    public static Map<String, CategoryList> adapter1_map;
    public static Map<String, TaskStatus> adapter2_map;
    private LinearLayout linear_buka,linear_leave,linear_even,linear_out,linear_jiaban;
    private LinearLayout linear_leave_list,linear_patch_list ,linear_wait_list,linear_chaosong_list;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.attendapply_activity);
        setImmergeState();
        // Runs before initView and touches no views.
        setSearchTypeData();//"全部"数据
        // 初始化组件
        initView();

        setListener();
    }

    private void setSearchTypeData() {
        // New maps are assigned rather than cleared, so any reference already taken to the old
        // maps keeps its old contents.
        adapter1_map=new HashMap<>();
        adapter2_map=new HashMap<>();
        // The key equals the label, and null is passed as the second constructor argument for the
        // 全部 entry.
        adapter2_map.put("全部", new TaskStatus("全部", null));//"全部"数据
        adapter1_map.put("全部", new CategoryList("全部", null));//"全部"数据
    }

    private void initView() {
        setActionBarTitle("申请");
        linear_buka=(LinearLayout) findViewById(R.id.linear_buka);
        linear_leave=(LinearLayout) findViewById(R.id.linear_leave);
        linear_even=(LinearLayout) findViewById(R.id.linear_even);
        linear_out=(LinearLayout) findViewById(R.id.linear_out);
        linear_jiaban=(LinearLayout) findViewById(R.id.linear_jiaban);

        linear_leave_list=(LinearLayout) findViewById(R.id.linear_leave_list);
        linear_patch_list=(LinearLayout) findViewById(R.id.linear_patch_list);
        linear_wait_list=(LinearLayout) findViewById(R.id.linear_wait_list);
        linear_chaosong_list=(LinearLayout) findViewById(R.id.linear_chaosong_list);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightIconVisibily(true, R.drawable.settings_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendApplyActivity.this,AttendanceGroupListActivity.class));
            }
        });
        // The five form rows start their activities without extras, so each form begins empty.
        linear_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendApplyActivity.this,ApprovalGoOut_activity.class));
            }
        });
        linear_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendApplyActivity.this,ApprovalLeave_Activity.class));
            }
        });
        linear_even.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendApplyActivity.this,ApprovalEvec_activity.class));
            }
        });
        linear_buka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                Intent it=new Intent(AttendApplyActivity.this,ApprovalBuKaDateActivity.class);
                startActivity(it);
            }
        });
        linear_jiaban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                Intent it=new Intent(AttendApplyActivity.this,ApprovalExtraWork_activity.class);
                startActivity(it);
            }
        });

        linear_wait_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it =new Intent(AttendApplyActivity.this, KaoQinWaitApprovalListActivity.class);
                startActivity(it);
            }
        });
        // The view ids do not match their targets: linear_patch_list opens the done list and
        // linear_leave_list opens the sent list. Check this wiring before renaming either id.
        linear_patch_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it =new Intent(AttendApplyActivity.this, KaoQinDoneApprovalListActivity.class);
                startActivity(it);
            }
        });
        linear_chaosong_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it =new Intent(AttendApplyActivity.this, KaoQinApprovalQCopyToMeListActivity.class);
                startActivity(it);
            }
        });

        linear_leave_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it =new Intent(AttendApplyActivity.this, KaoQinApprovalMySendListActivity.class);
                startActivity(it);
            }
        });

    }

}
