/*
 * Reuses the parent's list view and click handling and overrides only its two hooks, so rows come
 * from ReferDocumentAdapter and a click opens MyDocumentbanliDetailActivity.
 */
package com.cytalin.instantmessage.ui.document.fragment;

import android.widget.BaseAdapter;

import com.cytalin.instantmessage.ui.document.activity.MyDocumentbanliDetailActivity;
import com.cytalin.instantmessage.ui.document.adapter.ReferDocumentAdapter;

/**
 * 发文：已办。
 */
public class DocumentSendFragmentChild2 extends DocumentSendFragmentChild1 {

	public static DocumentSendFragmentChild2 newInstance() {
		return new DocumentSendFragmentChild2();
	}

	@Override
	protected BaseAdapter adapter() {
		return new ReferDocumentAdapter(getActivity());
	}

	@Override
	protected Class<?> detail() {
		return MyDocumentbanliDetailActivity.class;
	}
}
