/*
 * Shows a paged, pull-to-refresh list of cards filtered by date range, organId, boardId, memberId,
 * select type and status, and opens a card's detail screen on tap. getMissionList stores the
 * filters and posts them with the page index to the card list endpoint, and missionListSuccess
 * merges each page into the adapter. Pull-down restarts at page one, and pull-up fetches the next
 * page with the stored filters, so getMissionList should run once before paging. The index field
 * is the page cursor shared by these paths.
 */
package com.cytalin.instantmessage.ui.newmission.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.newmission.activity.NewMissionDetailActivity;
import com.cytalin.instantmessage.ui.newmission.adapter.NewMissionListAdapter;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionByQueryEntity;
import com.cytalin.instantmessage.ui.newmission.response.NewMissionResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;
import java.util.Map;

public class MissionListView extends CoustomBaseView{

	private PullToRefreshListView listview_mission;//卡片列表
	/**
	 * Next page number to request. It starts at 1, is reset by pull-down or new filters, and advances only after
	 * a valid response.
	 */
	private int index = 1;
	private NewMissionListAdapter newMissionListAdapter;
	
	private String strBegin,strEnd,organId,boardId,memberId,selectType,cardStatus;
	
	public MissionListView(Context context) {
		super(context, R.layout.newmission_list_layout);
	}

	@Override
	public void initView() {
		listview_mission = (PullToRefreshListView) ViewHolder.get(rootView, R.id.listview_mission);
		// BOTH enables pull-down refresh and pull-up paging; missionListSuccess narrows this to
		// PULL_FROM_START on the last page.
		listview_mission.setMode(PullToRefreshBase.Mode.BOTH);
		newMissionListAdapter = new NewMissionListAdapter(context);
		listview_mission.setAdapter(newMissionListAdapter);
		
		listview_mission.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is cast to NewMissionByQueryEntity, so the adapter must hold only those
				// rows.
				NewMissionByQueryEntity mission = (NewMissionByQueryEntity) parent.getAdapter().getItem(position);
				Intent it = new Intent(context,NewMissionDetailActivity.class);
				it.putExtra("cardId", mission.getCardId());
				context.startActivity(it);
			}
		});
		
		// 刷新监听事件
		listview_mission.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resetting index before the call makes the response clear the adapter instead of
				// appending to it.
				index = 1;
				getMissionList(strBegin, strEnd, organId, boardId, memberId, selectType,cardStatus);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Paging reuses the filters stored by the last call, including cardStatus.
				getMissionList(strBegin, strEnd, organId, boardId, memberId, selectType,cardStatus);
			}
		});
	}

	@Override
	public String getTextString() {
		return null;
	}
	
	public void getMissionList(String strBegin,String strEnd,String organId,String boardId,String memberId,String selectType,String cardStatus){
		// TextUtils.equals treats two nulls as equal, so repeating the same filters keeps the
		// current page, while any change restarts at page one.
		if (!TextUtils.equals(strBegin, this.strBegin) || !TextUtils.equals(strEnd, this.strEnd)
				|| !TextUtils.equals(organId, this.organId) || !TextUtils.equals(boardId, this.boardId)
				|| !TextUtils.equals(memberId, this.memberId) || !TextUtils.equals(selectType, this.selectType)
				|| !TextUtils.equals(cardStatus, this.cardStatus)) {
			index = 1;
		}
		this.cardStatus = cardStatus;
		this.strBegin = strBegin;
		this.strEnd = strEnd;
		this.organId = organId;
		this.boardId = boardId;
		this.memberId = memberId;
		this.selectType = selectType;
		// Only non-empty filters are added to the base parameter map, so an empty or null filter
		// is left out of the request.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		if(!StringUtils.isEmpty(this.strBegin)){
			params.put("strBegin", this.strBegin);
		}
		if(!StringUtils.isEmpty(this.strEnd)){
			params.put("strEnd", this.strEnd);
		}
		if(!StringUtils.isEmpty(cardStatus)){
			params.put("cardStatus", cardStatus);
		}
		if(!StringUtils.isEmpty(this.organId)){
			params.put("organId", this.organId);
		}
		if(!StringUtils.isEmpty(this.boardId)){
			params.put("boardId", this.boardId);
		}
		if(!StringUtils.isEmpty(this.memberId)){
			params.put("memberId", this.memberId);
		}
		if(!StringUtils.isEmpty(this.selectType)){
			params.put("selectType", this.selectType);
		}
		// The current index is sent alongside the filters, so its value at call time decides which
		// page is requested.
		InstantMessageApplication.getInstance().getPageNum(params, index);
		new Request<NewMissionResponse>().loadDataPost("/api/cardstatistics/getCardsList.json",
				NewMissionResponse.class, null, params,
				new Request.OnNetWorkListener<NewMissionResponse>() {
					@Override
					public void onSuccess(NewMissionResponse obj) {
						missionListSuccess(obj);
					}
					@Override
					public void onError() {
						// A failed request is handled as a null response, which only stops the
						// refresh animation and leaves index and the list as they were.
						missionListSuccess(null);
					}
				});
	}
	private void missionListSuccess(NewMissionResponse obj){
		listview_mission.onRefreshComplete();
		// A missing or invalid response returns before index advances, so the next pull-up asks
		// for the same page again.
		if(obj == null || !obj.isVaild()){
			return;
		}
		List<NewMissionByQueryEntity> missionList = obj.getResult();
		//当前页码
		String page = obj.getPageNum();
		if(StringUtils.isEmpty(page)){
			page = "1";
		}
		// A missing page value defaults to "1"; a non-numeric one makes Integer.parseInt throw.
		int pageNo = Integer.parseInt(page);
		//总页数
		String pages = obj.getPages();
		if(StringUtils.isEmpty(pages)){
			pages = "1";
		}
		int pagesCount = Integer.parseInt(pages);
		// A first-page response restores both pull directions and empties the adapter before the
		// new rows are added.
		if (index == 1) {
			listview_mission.setMode(PullToRefreshBase.Mode.BOTH);
			newMissionListAdapter.clear();
		}
		// On the last page pull-up is switched off. For example, with pages "3", the third valid
		// response has pageNo 3 equal to pagesCount 3, so only pull-down remains and index becomes
		// 4.
		if (pageNo == pagesCount) {
			listview_mission.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		
		index++;
		newMissionListAdapter.addData(missionList);
	}
	
	
}
