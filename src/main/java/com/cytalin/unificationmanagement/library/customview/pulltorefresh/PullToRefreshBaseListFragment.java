/*
 * A support-library fragment that leaves building its view to the subclass and returns that
 * pull-to-refresh list unchanged as its root view.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Fragment whose whole view is the pull-to-refresh list its subclass creates.
 */
public abstract class PullToRefreshBaseListFragment<T extends PullToRefreshBase<? extends AbsListView>> extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment attaches whatever is returned here, so the subclass must not add the view
		// to a parent itself.
		return onCreatePullToRefreshListView(inflater, savedInstanceState);
	}

	protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);
}
