/*
 * Supplies a ViewPager with pages taken from the list handed to setFragments, which must be called
 * before the pager asks for items. Each page built by getItem is recorded by position in a sparse
 * array and, if a scroll listener was set beforehand, given that listener, so the host can reach
 * created pages' scroll holders through getScrollTabHolders.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolder;
import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolderFragment;

import java.util.ArrayList;
import java.util.List;

public class LinXinRenManagementPageAdapter extends FragmentStatePagerAdapter {
    private List<BaseCustomManagerFragment> fragments = null;
    private ScrollTabHolder mListener;
    private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders = new SparseArrayCompat<>();

    public LinXinRenManagementPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Registers the page under its position, replacing any earlier entry for that position, then
     * hands over the listener only if setTabHolderScrollingContent ran first.
     */
    @Override
    public Fragment getItem(int position) {
        //得到
        ScrollTabHolderFragment fragment = fragments.get(position);
        //保存
        mScrollTabHolders.put(position, fragment);
        if (mListener != null) {
            fragment.setScrollTabHolder(mListener);
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public String getPageTitle(int position) {
        return getFragment(position).getTitle();
    }

    /**
     * Returns null when the list is unset or empty; otherwise index must lie in 0..size-1.
     */
    public BaseCustomManagerFragment getFragment(int index) {
        return fragments != null && fragments.size() > 0 ? fragments.get(index) : null;
    }

    public void setFragments(List<BaseCustomManagerFragment> fragments) {
        this.fragments = new ArrayList() ;
        // Keeps the caller's list itself, so clear() also empties that same list.
        this.fragments = fragments;
    }

    /**
     * Empty body: state handed back by the pager is ignored, and pages come again from getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void setTabHolderScrollingContent(ScrollTabHolder listener) {
        mListener = listener;
    }

    public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
        return mScrollTabHolders;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
        // pages are rebuilt.
        return POSITION_NONE;
    }

    public void clear() {
        if (fragments != null) {
            fragments.clear();
        }
    }
}
