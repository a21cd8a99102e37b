/*
 * Presents three statistics pages, DayFragment, MounthFragment and MyAttendanceFragment, in a
 * swipeable ViewPager tied to a RecyclerTabLayout. The action bar's back icon finishes the screen.
 * The right settings icon opens AttendanceGroupListActivity.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinViewPageAdapter;
import com.cytalin.instantmessage.ui.attendance.fragment.BaseKaoQinFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.DayFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.MounthFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.MyAttendanceFragment;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayout;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

public class KaoQinStatisticsActivity extends BaseActivity implements View.OnClickListener {
    List<BaseKaoQinFragment> fragments = new ArrayList<BaseKaoQinFragment>();
    private RecyclerTabLayout mRecyclerTabLayout;
    private ViewPager viewpager;
    private KaoQinViewPageAdapter adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_kaoqin_statistics);
        setImmergeState();
        setActionBarTitle("按日/月统计");
        setLeftIcon(R.drawable.back, this);
        // The right icon gets its own listener, so the activity's onClick below only has to handle
        // the back icon.
        setRightIconVisibily(true, R.drawable.settings_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KaoQinStatisticsActivity.this, AttendanceGroupListActivity.class));
            }
        });
        initView();
    }

    private void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // Pages appear in the order of these adds. Each fragment gets just its title string, with
        // no group id or date.
        fragments.add(new DayFragment("考勤组按日"));
        fragments.add(new MounthFragment("考勤组按月"));
        fragments.add(new MyAttendanceFragment("个人按月"));

        adapter = new KaoQinViewPageAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);
        mRecyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
        mRecyclerTabLayout.setUpWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;

            default:
                break;
        }
    }
}
