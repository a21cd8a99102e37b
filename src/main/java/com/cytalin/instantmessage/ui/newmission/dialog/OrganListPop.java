/*
 * Shows a full-screen pop-up for picking an organization and then one of its members, and returns
 * an OrganCallBackEntity through closeAndReturn. It inflates the board picker's layout and uses
 * the same view ids. Organs load first, with a leading "-1" all-organs row, and then the members
 * of organKeyId are fetched. Tapping "-1" returns at once, tapping another organ clears and
 * reloads the members, and tapping a member returns the organ and member together. The click
 * handlers and network callbacks share organKeyId and memberId, and member replies for an organ
 * that is no longer selected are dropped.
 */
package com.cytalin.instantmessage.ui.newmission.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.newmission.adapter.NewMissionOrganListAdapter;
import com.cytalin.instantmessage.ui.newmission.adapter.NewMissionOrganMemListAdapter;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionOrganEntity;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionOrganMemEntity;
import com.cytalin.instantmessage.ui.newmission.entity.OrganCallBackEntity;
import com.cytalin.instantmessage.ui.newmission.response.NewMissionOrganMemResponse;
import com.cytalin.instantmessage.ui.newmission.response.NewMissionOrganResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择组织机构的弹出框
 * 
 */
public class OrganListPop extends BasePopWindow {

	private ListView listview_newmission_organList;// 组织机构列表
	private ListView listview_newmission_organMemlist;// 组织机构成员
	private NewMissionOrganListAdapter newMissionOrganListAdapter;
	private NewMissionOrganMemListAdapter newMissionOrganMemListAdapter;
	private LinearLayout linear_organ_root, linear_organ;
	/**
	 * Defaults to "-1", the all-organs row, so there is a selection even when the caller passes
	 * none.
	 */
	private String organKeyId = "-1";
	private String memberId;

	public OrganListPop(Context context, String organKeyId, String memberId) {
		super(context, R.layout.newmission_board_list);

		// A null or empty id keeps the "-1" default. Any other value replaces it, even one that is
		// not in the loaded list.
		if (!StringUtils.isEmpty(organKeyId)) {
			this.organKeyId = organKeyId;
		}

		this.memberId = memberId;
		// The listeners use views assigned in initView, so they must be set after super(...) and
		// before loading starts.
		setListener();
		getOrganList();
	}

	@Override
	public void initView(View view) {
		// The board picker's view ids are used here because the same layout is inflated.
		listview_newmission_organList = ViewHolder.get(view, R.id.listview_newmission_boardlist);
		newMissionOrganListAdapter = new NewMissionOrganListAdapter(mContext);
		listview_newmission_organList.setAdapter(newMissionOrganListAdapter);
		listview_newmission_organMemlist = ViewHolder.get(view, R.id.listview_newmission_boardmemlist);
		newMissionOrganMemListAdapter = new NewMissionOrganMemListAdapter(mContext);
		listview_newmission_organMemlist.setAdapter(newMissionOrganMemListAdapter);
		linear_organ_root = ViewHolder.get(view, R.id.linear_organ_root);
		linear_organ = ViewHolder.get(view, R.id.linear_organ);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) linear_organ.getLayoutParams();
		// The panel height is half the screen, e.g. 1280 px gives 640 px.
		p.height = (int) (DisplayUtil.heightPixels * 0.5);
		linear_organ.setLayoutParams(p);
	}

	private void setListener() {
		listview_newmission_organList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				NewMissionOrganEntity organ = (NewMissionOrganEntity) parent.getAdapter().getItem(position);
				organKeyId = organ.getKeyId();
				if ("-1".equals(organKeyId)) {
					OrganCallBackEntity entity = new OrganCallBackEntity();
					entity.setOrganId(organKeyId);
					entity.setOrganName("所有");
					closeAndReturn(entity);
				} else {
					// The old organ's members are removed before the new request, so that while
					// loading none of them can be tapped and paired with the new organKeyId.
					newMissionOrganMemListAdapter.clear();
					getOrganMemberList();
				}
				newMissionOrganListAdapter.setSelectOrgan(organKeyId);
			}
		});

		listview_newmission_organMemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				NewMissionOrganMemEntity mem = (NewMissionOrganMemEntity) parent.getAdapter().getItem(position);
				memberId = mem.getMemberId();
				OrganCallBackEntity entity = new OrganCallBackEntity();
				entity.setOrganId(organKeyId);
				// The organ name comes from an adapter lookup by organKeyId, because the member
				// row does not carry it.
				NewMissionOrganEntity organ = newMissionOrganListAdapter.getOrgan(organKeyId);
				entity.setOrganName(organ.getOrgan_name());
				entity.setMemberId(memberId);
				entity.setMemberName(mem.getRealName());
				closeAndReturn(entity);
			}
		});

		// A tap on the root layout closes the window without returning a selection.
		linear_organ_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	/**
	 * 组织机构列表
	 */
	private void getOrganList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();

		Request<NewMissionOrganResponse> boardListRequest = new Request<>();
		boardListRequest.loadDataPost("/api/organ/getOrganList.json", NewMissionOrganResponse.class, null, params, new Request.OnNetWorkListener<NewMissionOrganResponse>() {

			@Override
			public void onSuccess(NewMissionOrganResponse object) {
				boardlistSuccess(object);
			}

			@Override
			public void onError() {
				boardlistSuccess(null);
			}
		});
	}

	/**
	 * Handles the organ response. It puts the all row first (using the all-board string resource),
	 * adds the response's result list, restores the highlight from organKeyId and requests
	 * members. A null or invalid response does nothing.
	 */
	private void boardlistSuccess(NewMissionOrganResponse object) {
		if (object != null && object.isVaild()) {

			List<NewMissionOrganEntity> list = new ArrayList<>();
			NewMissionOrganEntity boardAll = new NewMissionOrganEntity();
			boardAll.setKeyId("-1");
			boardAll.setOrgan_name(StringUtils.getStringById(mContext, R.string.newmission_all_board));
			list.add(boardAll);

			list.addAll(object.getResultList());
			newMissionOrganListAdapter.clear();
			newMissionOrganListAdapter.addData(list);
			newMissionOrganListAdapter.setSelectOrgan(organKeyId);

			getOrganMemberList();

		}

	}

	private void getOrganMemberList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// The organId filter is left out both when the id is empty and when it is the "-1"
		// all-organs value, so in those cases the request is sent unfiltered.
		if (!StringUtils.isEmpty(organKeyId) && !"-1".equals(organKeyId)) {
			params.put("organId", organKeyId);
		}

		// Records the organ this request was made for, so the callback can tell whether another
		// organ has been tapped since.
		final String requestOrganKeyId = organKeyId;
		Request<NewMissionOrganMemResponse> memberRequest = new Request<>();
		memberRequest.loadDataPost("/api/organ/organUserInfo.json", NewMissionOrganMemResponse.class, null, params, new Request.OnNetWorkListener<NewMissionOrganMemResponse>() {

			@Override
			public void onSuccess(NewMissionOrganMemResponse object) {
				// Example: tap organ A, then tap B before A's reply arrives. A's reply compares
				// requestOrganKeyId A with the current B and is dropped, so only B's members are
				// shown.
				if (!TextUtils.equals(requestOrganKeyId, organKeyId)) {
					return;
				}
				getMembersSuccess(object);
			}

			@Override
			public void onError() {
				// No stale check is needed here, because a null response makes getMembersSuccess
				// do nothing.
				getMembersSuccess(null);
			}
		});

	}

	/**
	 * Puts a "-1" all-members row above the response's organ user info and highlights memberId.
	 */
	public void getMembersSuccess(NewMissionOrganMemResponse object) {
		if (object != null && object.isVaild()) {

			// A valid response replaces the members. A tap on another organ has already cleared
			// the previous organ's members, so a failed request leaves the list empty.
			newMissionOrganMemListAdapter.clear();
			NewMissionOrganMemEntity mem = new NewMissionOrganMemEntity();
			mem.setMemberId("-1");
			mem.setRealName(StringUtils.getStringById(mContext, R.string.newmission_all_member));
			newMissionOrganMemListAdapter.addData(mem);
			newMissionOrganMemListAdapter.addData(object.getOrganUserInfo());
			newMissionOrganMemListAdapter.setSelectMember(memberId);
		}

	}

	@Override
	public void setLayoutParam() {
		// The window spans the whole screen (factor 1), while initView limits the visible panel to
		// half the height.
		setWidth(DisplayUtil.widthPixels * 1);
		setHeight(DisplayUtil.heightPixels * 1);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.setting));// 点击窗口外部消失
	}
}
