package com.cytalin.instantmessage.base;

import android.os.Bundle;

import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolderFragment;

/**
 * A page of a FragmentPageAdapter: its tab title, the id of the record it shows and its position,
 * which pages read back from the "position" argument.
 */
public abstract class BasePageFragment extends ScrollTabHolderFragment {
	protected String title;
	protected String keyid;

	public BasePageFragment(String title) {
		this.title = title;
	}

	public BasePageFragment(String title, String keyid) {
		this.title = title;
		this.keyid = keyid;
	}

	public BasePageFragment setPosition(int position) {
		Bundle args = new Bundle();
		args.putInt("position", position);
		setArguments(args);
		return this;
	}

	public abstract String getTitle();
}
