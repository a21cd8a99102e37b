/*
 * Gives the base list fragment a PullToRefreshExpandableListView built on the hosting Activity;
 * the inflater and saved state go unused.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.os.Bundle;
import android.view.LayoutInflater;

public class PullToRefreshExpandableListFragment extends
		PullToRefreshBaseListFragment<PullToRefreshExpandableListView> {

	@Override
	protected PullToRefreshExpandableListView onCreatePullToRefreshListView(
			LayoutInflater inflater, Bundle savedInstanceState) {
		return new PullToRefreshExpandableListView(getActivity());
	}

}
