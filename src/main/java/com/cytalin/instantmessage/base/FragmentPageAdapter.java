package com.cytalin.instantmessage.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolder;

import java.util.List;

/**
 * Pages from a list of BasePageFragments; each page handed out is kept as the ScrollTabHolder of
 * its position and reports its scrolling to the listener set.
 */
public class FragmentPageAdapter extends FragmentStatePagerAdapter {
	private List<BasePageFragment> fragments;
	private ScrollTabHolder mListener;
	private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();

	public FragmentPageAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setFragments(List<BasePageFragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		BasePageFragment fragment = fragments.get(position);
		mScrollTabHolders.put(position, fragment);
		if (mListener != null) {
			fragment.setScrollTabHolder(mListener);
		}
		return fragment;
	}

	/**
	 * A page the system re-created comes back from the saved state without passing through
	 * getItem, so it is kept as the ScrollTabHolder of its position here too.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		BasePageFragment fragment = (BasePageFragment) super.instantiateItem(container, position);
		mScrollTabHolders.put(position, fragment);
		if (mListener != null) {
			fragment.setScrollTabHolder(mListener);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragments.get(position).getTitle();
	}

	public void setTabHolderScrollingContent(ScrollTabHolder listener) {
		mListener = listener;
	}

	public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
		return mScrollTabHolders;
	}
}
