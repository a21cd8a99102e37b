/*
 * Base fragment that builds its views once the host activity exists. onActivityCreated fetches the
 * input method service, then calls initView before setUpView, so subclasses can find their views
 * first and wire them second.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.cytalin.easemob.chatuidemo.widget.EaseTitleBar;

/**
 * 界面在 onActivityCreated 中由 initView、setUpView 建立
 */
public abstract class EaseBaseFragment extends Fragment {
	protected InputMethodManager inputMethodManager;
	protected EaseTitleBar titleBar;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		initView();
		setUpView();
	}

	protected void hideSoftKeyboard() {
		// With no focused view there is no keyboard window to hide, and getWindowToken would
		// otherwise be called on null.
		if (getActivity().getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected abstract void initView();

	protected abstract void setUpView();
}
