/*
 * Shows a paged, pull-to-refresh list of applications for one board, filtered by a status, with
 * both values taken from the fragment arguments. onViewCreated wires up the list and requests the
 * page held in index. The response handler replaces the rows on page 1, appends them on later
 * pages, and advances index only on a valid reply. Pulling down resets index to 1 and reloads;
 * pulling up fetches the next page.
 */
package com.cytalin.instantmessage.ui.board.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.BoardAppledListAdapter;
import com.cytalin.instantmessage.ui.board.response.BoardApplyResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

public class AppledListFragment extends BaseFragment {
	private PullToRefreshListView applyListView;
	private BoardAppledListAdapter boardAppledListAdapter;
	private int index = 1;
	private View rootView;

	private String status;
	private String boardId;

	public AppledListFragment() {
	}

	/**
	 * boardId and status live in these fields and also in the arguments Bundle set by newInstance.
	 */
	private AppledListFragment(String boardId, String status) {
		this.boardId = boardId;
		this.status = status;
	}

	public static AppledListFragment newInstance(String boardId, String status) {
		AppledListFragment fragment = new AppledListFragment(boardId, status);
		Bundle args = new Bundle();
		args.putString("boardId", boardId);
		args.putString("status", status);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in rootView and returned again if the view is recreated, so
		// the same widgets are reused.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.appling_list, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The values are read from the arguments because a fragment recreated by the system is
		// built with the public empty constructor, which leaves both fields null.
		Bundle args = getArguments();
		if (args != null) {
			boardId = args.getString("boardId");
			status = args.getString("status");
		}
		initView();
		addData();
	}

	private void initView() {
		applyListView = (PullToRefreshListView) rootView
				.findViewById(R.id.grid_myapp);
		boardAppledListAdapter = new BoardAppledListAdapter(getActivity());
		applyListView.setAdapter(boardAppledListAdapter);
		applyListView.setMode(PullToRefreshBase.Mode.BOTH);
		applyListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						index = 1;
						addData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up leaves index where the last valid response put it: after page 1
						// loads, index is 2, so this requests page 2 and its reply is appended.
						addData();
					}
				});
	}
	private void addData() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		params.put("boardId", boardId);
		params.put("status", status);
		InstantMessageApplication.getInstance().getPageNum(params, index);
		new Request<BoardApplyResponse>().loadDataPost(
				"/api/board/getBoardApplyList.json", BoardApplyResponse.class, null,
				params, new Request.OnNetWorkListener<BoardApplyResponse>() {
					@Override
					public void onSuccess(BoardApplyResponse object) {
						getMyAppOnSucess(object);
					}

					@Override
					public void onError() {
						getMyAppOnSucess(null);
					}
				});

	}

	private void getMyAppOnSucess(BoardApplyResponse obj) {
		// This runs first on every outcome, including the null passed from onError, so the refresh
		// indicator always stops. A null or invalid reply leaves both the rows and index
		// unchanged, so the next pull-up retries the same page.
		applyListView.onRefreshComplete();
		if (obj != null) {
			if (obj.isVaild()) {
				// Page 1 replaces the rows; a later page is added below them.
				if (index == 1) {
					boardAppledListAdapter.clear();
				}
				// index only advances on a valid page, so the next pull-up asks for the page after it.
				index++;
				boardAppledListAdapter.addData(obj.getResultList());
			}
		}
	}

}
