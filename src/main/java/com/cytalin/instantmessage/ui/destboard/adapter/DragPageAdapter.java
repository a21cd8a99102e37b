/*
 * Serves a list of desk fragments to a ViewPager and copies the list when it is set, so later
 * changes to the caller's list do not leak in.
 */
package com.cytalin.instantmessage.ui.destboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytalin.instantmessage.ui.destboard.fragment.BaseDragFragment;

import java.util.ArrayList;
import java.util.List;

public class DragPageAdapter extends FragmentStatePagerAdapter {

    private List<BaseDragFragment> fragments = new ArrayList<>();

    public DragPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BaseDragFragment> fragments) {
        this.fragments = new ArrayList<>(fragments);
    }

    public BaseDragFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the pager drop and recreate all pages on
        // notifyDataSetChanged, which setFragments does not call by itself.
        return POSITION_NONE;
    }
}
