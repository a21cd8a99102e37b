/*
 * Serves a list of fragments handed in from outside as the pager's pages. setFragments must run
 * before the pager asks for pages, because getCount reports zero while the list is null.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pager of the CRM home cards.
 */
public class CrmHomeTitleAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public CrmHomeTitleAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws if fragments is null or position is outside 0..size-1; getCount keeps the pager
        // within that range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
