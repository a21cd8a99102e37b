/*
 * Feeds a pager with a caller-supplied list of BaseContractFragment pages, and each page title
 * comes from the fragment itself. setFragments must be called before pages are requested, and
 * getCount reports zero until then. Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged makes the pager drop and rebuild all pages, so a newly set list takes
 * effect at once.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytalin.instantmessage.ui.newcontract.fragment.BaseContractFragment;

import java.util.List;

public class AssetDetailFragmentAdapter extends FragmentStatePagerAdapter {
    private List<BaseContractFragment> fragments = null;

    public AssetDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
        // saved page state is not restored
    }

    /**
     * 获取fragment
     *
     * @param position
     * @return
     */
    public BaseContractFragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up after the
     * next notifyDataSetChanged.
     */
    public void setFragments(List<BaseContractFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public String getPageTitle(int position) {
        return getFragment(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
