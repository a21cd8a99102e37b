/*
 * Lists the archived items of one board, optionally narrowed by a keyword. onViewCreated takes
 * boardId from the arguments, sets up a list with pull-to-refresh turned off and makes the first
 * request. After that, the list changes only when a caller sets keyWord and calls archivedList
 * again.
 */
package com.cytalin.instantmessage.ui.board.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.ArchiveListAdapter;
import com.cytalin.instantmessage.ui.board.response.ArchivedListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 归档
 *
 */
public class ArchiveListFragment extends BaseFragment {

	private ArchiveListAdapter archiveListAdapter;
	private PullToRefreshListView listview_archive;
	private String boardId;
	
	private String keyWord;
	
	/**
	 * archivedList reads keyWord at request time, so it must be set before that call to take
	 * effect.
	 */
	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	private View rootView;

	public static ArchiveListFragment newInstance(String boardId) {
		ArchiveListFragment exampleFragment = new ArchiveListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("boardId", boardId);
		exampleFragment.setArguments(bundle);
		return exampleFragment;
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.archive_list, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments are read without a null check, so the fragment must be created through
		// newInstance.
		boardId = getArguments().getString("boardId");
		initView();
		archivedList();
	}

	private void initView() {
		listview_archive = (PullToRefreshListView) rootView.findViewById(R.id.listview_archive);
		listview_archive.setMode(PullToRefreshBase.Mode.DISABLED);//不可刷新
		archiveListAdapter = new ArchiveListAdapter(getActivity());
		listview_archive.setAdapter(archiveListAdapter);
	}

	/**
	 * This must run after onViewCreated, because the response handler uses the adapter that
	 * initView creates. A null or empty keyWord is left out of the request, so the whole archive
	 * list is fetched.
	 */
	public void archivedList(){
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		if (!StringUtils.isEmpty(keyWord)) {
			params.put("keyWord", keyWord);
		}
		params.put("boardId", boardId);
	    new Request<ArchivedListResponse>()
				.loadDataPost("/api/list/archivesList.json", ArchivedListResponse.class, null,
						params, new Request.OnNetWorkListener<ArchivedListResponse>() {
							@Override
							public void onSuccess(ArchivedListResponse object) {
								archivedListSuccess(object);
							}

							@Override
							public void onError() {
								archivedListSuccess(null);
							}
						});
	}
	
	private void archivedListSuccess(ArchivedListResponse obj){
		// Only a valid reply replaces the rows; a null from onError or an invalid reply leaves the
		// current list as it was.
		if (obj != null) {
			if (obj.isVaild()) {
				archiveListAdapter.clear();
				archiveListAdapter.addData(obj.getResultList());
			}
		}
	}
}
