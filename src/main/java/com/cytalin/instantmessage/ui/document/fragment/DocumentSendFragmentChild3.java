/*
 * Reuses the parent's list view and click handling and overrides only its two hooks, so rows come
 * from DraftDocumentAdapter and a click opens MyDocumentDetailActivity.
 */
package com.cytalin.instantmessage.ui.document.fragment;

import android.widget.BaseAdapter;

import com.cytalin.instantmessage.ui.document.activity.MyDocumentDetailActivity;
import com.cytalin.instantmessage.ui.document.adapter.DraftDocumentAdapter;

/**
 * 发文：我发起的。
 */
public class DocumentSendFragmentChild3 extends DocumentSendFragmentChild1 {

	public static DocumentSendFragmentChild3 newInstance() {
		return new DocumentSendFragmentChild3();
	}

	@Override
	protected BaseAdapter adapter() {
		return new DraftDocumentAdapter(getActivity());
	}

	@Override
	protected Class<?> detail() {
		return MyDocumentDetailActivity.class;
	}
}
