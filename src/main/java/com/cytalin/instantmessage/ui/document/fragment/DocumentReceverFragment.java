/*
 * Reuses the parent's list view and click handling and overrides only its two hooks, so rows come
 * from ReferDocumentAdapter2 and a click opens MyDocumentReadDetailActivity.
 */
package com.cytalin.instantmessage.ui.document.fragment;

import android.widget.BaseAdapter;

import com.cytalin.instantmessage.ui.document.activity.MyDocumentReadDetailActivity;
import com.cytalin.instantmessage.ui.document.adapter.ReferDocumentAdapter2;

/**
 * 收文：待阅的公文。
 */
public class DocumentReceverFragment extends DocumentSendFragmentChild1 {

	public static DocumentReceverFragment newInstance() {
		return new DocumentReceverFragment();
	}

	@Override
	protected BaseAdapter adapter() {
		return new ReferDocumentAdapter2(getActivity());
	}

	@Override
	protected Class<?> detail() {
		return MyDocumentReadDetailActivity.class;
	}
}
