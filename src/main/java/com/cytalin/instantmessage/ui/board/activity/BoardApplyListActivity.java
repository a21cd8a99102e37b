/*
 * Builds a two-tab screen listing a board's membership applications. A radio group acts as the tab
 * bar, and a NoScrollViewPager holds one fragment for pending applications and one for approved
 * ones. Each radio button is given its tab index as its view id, so the checked-change listener
 * can pass the checked id straight to the pager. The board id from the launching intent is handed
 * to both fragments when initView creates them.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.board.fragment.AppledListFragment;
import com.cytalin.instantmessage.ui.board.fragment.ApplingListFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BoardApplyListActivity extends BaseActivity {
    private TabFragmentPagerAdapter mAdapter;
    private RadioGroup rg_nav_content;
    private NoScrollViewPager mViewPager;
    //标签项的标题
    private final int[] tabTitle = new int[]{R.string.board_appling_list, R.string.board_appled_list};

    private int indicatorWidth;
    private LayoutInflater mInflater;
    private View line1;
    private View line2;
    private String boardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView because the fragments are created there with this id.
        boardId = getIntent().getStringExtra("boardId");
        setContentView(R.layout.board_apply_layout);
        setImmergeState();
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle(getResources().getString(R.string.board_apply_list));
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
        mViewPager = (NoScrollViewPager) findViewById(R.id.mViewPager_apply);
        mViewPager.setOffscreenPageLimit(0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab takes half the screen width; for example, a 1080 px screen gives two 540 px
        // buttons, matching the two entries in tabTitle.
        indicatorWidth = dm.widthPixels / 2;

        // Clears any buttons that come from the layout, so the group holds only the generated
        // tabs.
        rg_nav_content.removeAllViews();
        for (int i = 0; i < tabTitle.length; i++) {
            RadioButton rbItem = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, rg_nav_content, false);
            // Ids 0 and 1 double as pager positions, and setCurrentItem in setListener relies on
            // this mapping.
            rbItem.setId(i);
            rbItem.setText(getResources().getString(tabTitle[i]));
            rbItem.setLayoutParams(new RelativeLayout.LayoutParams(indicatorWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
            rg_nav_content.addView(rbItem);
        }

        if (rg_nav_content != null && rg_nav_content.getChildCount() > 0) {
            // The first tab is checked before setListener attaches the listener, so no page change
            // fires; the pager already starts at item 0.
            rg_nav_content.check(0);
        }

        List<Fragment> fragments = new ArrayList<>();
        // "0" requests pending applications, matching the first tab.
        fragments.add(ApplingListFragment.newInstance(boardId, "0"));
        Fragment appledListFragment = AppledListFragment.newInstance(boardId, "1");//0是待审核 1是通过
        fragments.add(appledListFragment);
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);


    }

    private void setListener() {
        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the tab index assigned in initView, so it selects the matching
                // fragment.
                mViewPager.setCurrentItem(checkedId);
            }
        });
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Serves the fixed fragment list built in initView and holds that list by reference.
     */
    private class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public TabFragmentPagerAdapter(FragmentManager fm,
                                       List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager instead of an exception.
            return (mFragments == null) ? 0 : mFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Delegates to FragmentPagerAdapter, whose default id is the position, so each
            // fragment is identified by its index.
            return super.getItemId(position);
        }

    }
}
