/*
 * Shows one member's attendance statistics by placing a MyAttendanceFragment in
 * R.id.attendance_frame. The fragment gets the memberId, type and attendGroupId extras from the
 * launching intent, together with the title.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.attendance.fragment.MyAttendanceFragment;
import com.cytalin.instantmessagetest.R;

public class MemberAttendanceActivity extends BaseActivity {
    private String type;
    private String memberId;
    private String attendGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_attendance_layout);
        setImmergeState();
        // The extras are passed on as they arrive, so a caller that leaves one out hands null to
        // the fragment.
        type = getIntent().getStringExtra("type");
        memberId = getIntent().getStringExtra("memberId");
        attendGroupId = getIntent().getStringExtra("attendGroupId");

        initView();
    }


    private void initView() {
        setActionBarTitle("个人统计");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        MyAttendanceFragment myAttendance = new MyAttendanceFragment("个人统计", memberId, type, attendGroupId);
        // replace ensures the frame holds only this one fragment.
        tr.replace(R.id.attendance_frame, myAttendance);
        tr.commit();
    }
}
