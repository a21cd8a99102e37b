package com.cytalin.instantmessage.base;

import android.os.Bundle;

import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolderFragment;

/**
 * A page of a FragmentPageAdapter: its tab title, the id of the record it shows and its position,
 * which pages read back from the "position" argument. The title and the id are kept in the saved
 * state, so a page the system re-creates shows the same record.
 */
public abstract class BasePageFragment extends ScrollTabHolderFragment {
	protected String title;
	protected String keyid;

	public BasePageFragment() {
	}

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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			title = savedInstanceState.getString("title");
			keyid = savedInstanceState.getString("keyid");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("title", title);
		outState.putString("keyid", keyid);
	}

	public abstract String getTitle();
}
