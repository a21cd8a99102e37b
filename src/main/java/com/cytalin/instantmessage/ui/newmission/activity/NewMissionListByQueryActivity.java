/*
 * Lists the task cards that match filter values passed in by intent, paging through a
 * pull-to-refresh list. getMissionList builds the request from each non-empty filter plus the page
 * index. missionListSuccess ends the refresh animation and merges the page into the adapter. The
 * shared index field holds the next page to fetch: pull-down resets it to 1, and each valid
 * response moves it forward. Tapping a row opens the card detail screen for that card.
 */
package com.cytalin.instantmessage.ui.newmission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.newmission.adapter.NewMissionListAdapter;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionByQueryEntity;
import com.cytalin.instantmessage.ui.newmission.response.NewMissionResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class NewMissionListByQueryActivity extends BaseActivity {
	private String strBegin, strEnd, boardId, organId, memberId, selectType;
	private PullToRefreshListView listview_mission;
	/**
	 * This is the page number for the next request. It starts at 1 and moves forward only after a
	 * valid response.
	 */
	private int index = 1;

	private NewMissionListAdapter newMissionListAdapter;
	private ImageView iv_card_list_no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmission_layout);
		strBegin = getIntent().getStringExtra("strBegin");
		strEnd = getIntent().getStringExtra("strEnd");
		boardId = getIntent().getStringExtra("boardId");
		organId = getIntent().getStringExtra("organId");
		memberId = getIntent().getStringExtra("memberId");
		selectType = getIntent().getStringExtra("selectType");
		initView();
		getMissionList();
	}

	private void initView() {
		setActionBarTitle("任务统计");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		iv_card_list_no_data = (ImageView) findViewById(R.id.iv_card_list_no_data);
		listview_mission = (PullToRefreshListView) findViewById(R.id.listview_mission);
		// Both pull directions start enabled. missionListSuccess turns off pull-up when the last
		// page arrives and turns it back on when page 1 reloads.
		listview_mission.setMode(PullToRefreshBase.Mode.BOTH);

		newMissionListAdapter = new NewMissionListAdapter(context);
		listview_mission.setAdapter(newMissionListAdapter);

		listview_mission
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NewMissionByQueryEntity mission = (NewMissionByQueryEntity) parent
								.getAdapter().getItem(position);
						Intent it = new Intent(
								NewMissionListByQueryActivity.this,
								CardDetailActivity.class);
						it.putExtra("cardId",
								mission.getCardId());
						it.putExtra("showMore", false);
						startActivity(it);

					}
				});

		listview_mission
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						// Going back to page 1 makes the handler clear the adapter instead of
						// appending to it.
						index = 1;
						getMissionList();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {
						// Pull-up keeps the current index, which already points one past the last
						// page loaded.
						getMissionList();
					}
				});
	}

	private void getMissionList() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		// Each filter is sent only when it is non-empty, so an absent extra is left out of the
		// request rather than sent blank.
		if (!StringUtils.isEmpty(strBegin)) {
			params.put("strBegin", strBegin);
		}
		if (!StringUtils.isEmpty(strEnd)) {
			params.put("strEnd", strEnd);
		}
		if (!StringUtils.isEmpty(organId)) {
			params.put("organId", organId);
		}
		if (!StringUtils.isEmpty(boardId)) {
			params.put("boardId", boardId);
		}
		if (!StringUtils.isEmpty(memberId)) {
			params.put("memberId", memberId);
		}
		if (!StringUtils.isEmpty(selectType)) {
			params.put("selectType", selectType);
		}

		InstantMessageApplication.getInstance().getPageNum(params, index);

		new Request<NewMissionResponse>().loadDataPost(
				"/api/cardstatistics/getCardsList.json",
				NewMissionResponse.class, null, params,
				new Request.OnNetWorkListener<NewMissionResponse>() {

					@Override
					public void onSuccess(NewMissionResponse object) {
						missionListSuccess(object);
					}

					@Override
					public void onError() {
						// A failed request still calls the handler, with null, so the refresh
						// indicator stops and the empty image is updated.
						missionListSuccess(null);
					}
				});
	}

	private void missionListSuccess(NewMissionResponse obj) {
		listview_mission.onRefreshComplete();
		if (obj != null && obj.isVaild()) {
			List<NewMissionByQueryEntity> missionList = obj.getResult();

			// Missing page fields default to "1", which makes pageNo equal pagesCount and turns
			// off pull-up. A non-numeric value makes parseInt throw NumberFormatException.
			String page = obj.getPageNum();
			if (StringUtils.isEmpty(page)) {
				page = "1";
			}
			int pageNo = Integer.parseInt(page);
			String pages = obj.getPages();
			if (StringUtils.isEmpty(pages)) {
				pages = "1";
			}
			int pagesCount = Integer.parseInt(pages);
			// For example, on page 1 of 3 the adapter is cleared and the mode is BOTH. When page 3
			// of 3 arrives, only pull-from-start remains and index becomes 4.
			if (index == 1) {
				listview_mission.setMode(PullToRefreshBase.Mode.BOTH);
				newMissionListAdapter.clear();
			}
			if (pageNo == pagesCount) {
				listview_mission.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			index++;
			newMissionListAdapter.addData(missionList);
		}

		// This check runs after every response, errors included, so the empty image matches
		// whatever the adapter currently holds.
		if (newMissionListAdapter.getCount() == 0) {
			iv_card_list_no_data.setVisibility(View.VISIBLE);
		} else {
			iv_card_list_no_data.setVisibility(View.GONE);
		}

	}
}
