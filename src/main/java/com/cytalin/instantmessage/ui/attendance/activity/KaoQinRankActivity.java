/*
 * Shows attendance ranking lists as fragments in a NoScrollViewPager whose swiping is off, with a
 * RecyclerTabLayout for switching pages. The intent supplies the date, the group id, the starting
 * tab and a from value, and every fragment gets the same group id and date. from picks the third
 * page: DayLateRankFragment for statDay, LateFragment for statMonth, and no third page for any
 * other value. The action bar title comes from the fragment at the starting tab.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinViewPageAdapter;
import com.cytalin.instantmessage.ui.attendance.fragment.BaseKaoQinFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.DayLateRankFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.DiligentFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.EarlyFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.LateFragment;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayout;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class KaoQinRankActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page order is the order of the adds in initView. currentTab from the intent indexes into
     * this list.
     */
    List<BaseKaoQinFragment> fragments = new ArrayList<BaseKaoQinFragment>();
    private RecyclerTabLayout mRecyclerTabLayout;
    private NoScrollViewPager viewpager;
    private KaoQinViewPageAdapter adapter;
    private String selectDate;
    private String from;
    private String attendGroupId;
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_kaoqin_rank_layout);
        setImmergeState();
        selectDate = getIntent().getStringExtra("selectDate");
        from = getIntent().getStringExtra("from");
        // Defaults to 0 when the extra is absent. With a from value other than statDay or
        // statMonth only two pages exist, so the value must then be 0 or 1.
        currentTab = getIntent().getIntExtra("currentTab", 0);
        attendGroupId = getIntent().getStringExtra("attendGroupId");
        setLeftIcon(R.drawable.back, this);
        initView();
    }

    private void initView() {
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // Pages then change only through the tab layout, not by a swipe.
        viewpager.setNoScroll(true);

        fragments.add(new EarlyFragment("早到榜", attendGroupId, selectDate));
        fragments.add(new DiligentFragment("勤奋榜", attendGroupId, selectDate));
        if ("statDay".equals(from)) {
            fragments.add(new DayLateRankFragment("迟到榜", attendGroupId, selectDate));
        } else if ("statMonth".equals(from)) {
            fragments.add(new LateFragment("迟到榜", attendGroupId, selectDate));
        }

        adapter = new KaoQinViewPageAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);
        mRecyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
        mRecyclerTabLayout.setUpWithViewPager(viewpager);
        viewpager.setCurrentItem(currentTab);
        // The title is taken once, from the starting page.
        setActionBarTitle(fragments.get(currentTab).getTitle());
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
