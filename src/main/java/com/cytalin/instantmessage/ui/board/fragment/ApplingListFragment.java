/*
 * Shows the full list of applications for one board with a given status, using the same layout and
 * list widget as the paged variant but without paging. Each load posts boardId and status to the
 * apply-list endpoint. Each pull-to-refresh repeats that same request and replaces all rows with
 * the reply.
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
import com.cytalin.instantmessage.ui.board.adapter.BoardApplyListAdapter;
import com.cytalin.instantmessage.ui.board.response.BoardApplyResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

public class ApplingListFragment extends BaseFragment {

	private PullToRefreshListView applyListView;
	private BoardApplyListAdapter boardApplyListAdapter;
	private View rootView;

	private String status;
	private String boardId;

	public ApplingListFragment() {
	}

	/**
	 * boardId and status are held in fields and also stored in the arguments Bundle by newInstance.
	 */
	private ApplingListFragment(String boardId, String status) {
		this.boardId = boardId;
		this.status = status;
	}

	public static ApplingListFragment newInstance(String boardId, String status) {
		ApplingListFragment fragment = new ApplingListFragment(boardId, status);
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
		// rootView is inflated once and returned on later calls, so a recreated view reuses the
		// same widget tree.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.appling_list, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments are read here because a fragment rebuilt by the system uses the public
		// empty constructor, and only its Bundle keeps the two values.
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
		boardApplyListAdapter = new BoardApplyListAdapter(getActivity());
		applyListView.setAdapter(boardApplyListAdapter);
		applyListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						addData();
					}
				});
	}

	private void addData() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		params.put("boardId", boardId);
		params.put("status", status);
		new Request<BoardApplyResponse>().loadDataPost(
				"/api/board/boardApplyList.json", BoardApplyResponse.class,
				null, params, new Request.OnNetWorkListener<BoardApplyResponse>() {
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
		// The refresh indicator stops on every outcome. Any non-null reply, with no isVaild test,
		// clears the adapter and loads its result list, while the null from onError keeps the
		// current rows.
		applyListView.onRefreshComplete();
		if (obj != null) {
			boardApplyListAdapter.clear();
			boardApplyListAdapter.addData(obj.getResultList());
		}
	}

}
