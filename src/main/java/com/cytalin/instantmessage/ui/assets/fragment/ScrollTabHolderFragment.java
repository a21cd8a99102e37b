/*
 * A base fragment that implements ScrollTabHolder with callbacks that do nothing, and stores
 * another holder, passed in through setScrollTabHolder, in a protected field that subclasses can
 * reach.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.view.View;

import com.cytalin.instantmessage.base.BaseFragment;

public class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {

    protected ScrollTabHolder mScrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }

    @Override
    public void adjustScroll(int scrollHeight) {
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {
    }

}
