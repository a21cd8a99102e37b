/*
 * Abstract ViewPager adapter for contract pages; subclasses map each position to a
 * BaseContractFragment through getFragment, and must override getCount, which reports zero pages
 * here.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.cytalin.instantmessage.ui.newcontract.fragment.BaseContractFragment;

public abstract class BaseContractViewPagerAdapter extends PagerAdapter {
    public BaseContractViewPagerAdapter(FragmentManager fm) {
    }

    public abstract BaseContractFragment getFragment(int position);

    @Override
    public int getCount() {
        return 0;
    }
}
