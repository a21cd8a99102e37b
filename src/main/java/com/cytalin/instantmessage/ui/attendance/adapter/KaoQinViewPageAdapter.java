/*
 * Backs a ViewPager with a replaceable list of attendance fragments. setFragments swaps the list
 * and notifies the pager, and every other method reads the current list by position.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytalin.instantmessage.ui.attendance.fragment.BaseKaoQinFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤分页: 每页一个Fragment, 页标题取Fragment的标题
 */
public class KaoQinViewPageAdapter extends FragmentPagerAdapter {

    private List<BaseKaoQinFragment> fragments = new ArrayList<BaseKaoQinFragment>();

    public KaoQinViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BaseKaoQinFragment> fragments) {
        // The caller's list is kept as given and must not be null, because getCount reads its size
        // directly.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment it adds by this id. An id per instance keeps a
        // new fragment at an old position from being matched to the previous one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
