/*
 * Base list fragment for the document tabs: onCreateView inflates the list, fills it from the
 * adapter() hook and opens the detail() activity on any row click. Subclasses override only those
 * two hooks to change the data and the target screen.
 */
package com.cytalin.instantmessage.ui.document.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.ui.document.activity.MyDocumentWaitDetailActivity;
import com.cytalin.instantmessage.ui.document.adapter.DocumentAdapter;
import com.cytalin.instantmessagetest.R;

/**
 * 发文：待办。A row opens the detail screen of its kind.
 */
public class DocumentSendFragmentChild1 extends BaseFragment {

	public static DocumentSendFragmentChild1 newInstance() {
		return new DocumentSendFragmentChild1();
	}

	protected BaseAdapter adapter() {
		return new DocumentAdapter(getActivity());
	}

	protected Class<?> detail() {
		return MyDocumentWaitDetailActivity.class;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mydocument_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.listview);
		// adapter() is called on every onCreateView, so each recreated view gets a new adapter
		// instance.
		listView.setAdapter(adapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The clicked position and id are not passed on, so every row opens the same
				// screen with an Intent that carries no extras.
				startActivity(new Intent(getActivity(), detail()));
			}
		});
		return view;
	}
}
