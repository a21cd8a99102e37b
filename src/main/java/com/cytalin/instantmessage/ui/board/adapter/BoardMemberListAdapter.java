/*
 * Lists board members with a toggle that adds each one to a card or removes it. Membership is read
 * from and written to the shared InstantMessageApplication.allCardMem list. A tap updates that
 * list and redraws at once, then posts the member id to the card user create or delete endpoint. A
 * valid reply broadcasts "update_cardinfo" on EventBus, and an invalid reply shows the server
 * message as a toast. A network error undoes the local change and redraws.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class BoardMemberListAdapter extends MyBaseAdapter<BoardMemberEntity> {

	/**
	 * paramKey and paramValue are sent as one extra request pair. A paramKey of "cardId" also
	 * turns on the status controls.
	 */
	private String paramKey;
	private String paramValue;
	/**
	 * This value is read each time a request is built, so setCardHeaderId must be called before
	 * any toggle is tapped.
	 */
	private String cardHeaderId;

	public void setCardHeaderId(String cardHeaderId) {
		this.cardHeaderId = cardHeaderId;
	}

	public BoardMemberListAdapter(Context context, String paramKey,
			String paramValue) {
		super(context);
		this.paramKey = paramKey;
		this.paramValue = paramValue;
	}

	@Override
	public View convertToView(int position, View convertView,
			ViewGroup parent) {
		final BoardMemberEntity boardMem = getItem(position);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.board_member_list_item,
					null);
		}

		LinearLayout layout = ViewHolder.get(convertView, R.id.linear_card_mem);

		ImageView iv_board_mem_avator = ViewHolder.get(convertView,
				R.id.iv_board_mem_avator);
		TextView tv_board_mem_name = ViewHolder.get(convertView,
				R.id.tv_board_mem_name);

		TextView tv_card_member_status = ViewHolder.get(convertView,
				R.id.tv_card_member_status);
		TextView view = ViewHolder.get(convertView, R.id.tv_card_member_create);
		TextView tv_card_member_status_del = ViewHolder.get(convertView,
				R.id.tv_card_member_status_del);
		TextView tv_card_member_status_add = ViewHolder.get(convertView,
				R.id.tv_card_member_status_add);

		ImageLoader.getInstance().displayImage(boardMem.getPhotoPath(),
				iv_board_mem_avator,
				InstantMessageApplication.userLogoDisplayImgOption);

		tv_board_mem_name.setText(boardMem.getRealName());

		// For any other paramKey this block is skipped, and the three status views keep the
		// visibility of the recycled row or the layout default.
		if (!StringUtils.isEmpty(paramKey) && "cardId".equals(paramKey)) {
			// allCardMem must be non-empty here. Its first entry is searched for "createId", and
			// the text after it is compared with the member id.
			int index = InstantMessageApplication.allCardMem.get(0).indexOf(
					"createId");
			if (index != -1) {

				// Worked case: if the first entry were "createId42", cc would be "42", and the
				// member with id "42" would be treated as the creator.
				String cc = InstantMessageApplication.allCardMem.get(0)
						.substring(index + "createId".length());
				// The member whose id follows "createId" gets no status, add or delete toggle.
				if (cc.equals(boardMem.getMemberId())) {
					tv_card_member_status.setVisibility(View.GONE);

					tv_card_member_status_add.setVisibility(View.GONE);
					tv_card_member_status_del.setVisibility(View.GONE);

				} else {
					// A member already in allCardMem shows the status and delete views. Any other
					// member shows only add.
					if (InstantMessageApplication.allCardMem.contains(boardMem
							.getMemberId())) {
						tv_card_member_status.setVisibility(View.VISIBLE);
						tv_card_member_status_del.setVisibility(View.VISIBLE);
						tv_card_member_status_add.setVisibility(View.GONE);
					} else {
						tv_card_member_status.setVisibility(View.GONE);
						tv_card_member_status_del.setVisibility(View.GONE);
						tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// When the first entry has no "createId", every member follows the same in-list or
				// not-in-list rule.
				if (InstantMessageApplication.allCardMem.contains(boardMem
						.getMemberId())) {
					tv_card_member_status.setVisibility(View.VISIBLE);
					tv_card_member_status_del.setVisibility(View.VISIBLE);
					tv_card_member_status_add.setVisibility(View.GONE);
				} else {
					tv_card_member_status.setVisibility(View.GONE);
					tv_card_member_status_del.setVisibility(View.GONE);
					tv_card_member_status_add.setVisibility(View.VISIBLE);
				}
			}
		}

		// Listeners are replaced on every bind, so a recycled row acts on its current member
		// rather than an earlier one.
		tv_card_member_status_add
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!InstantMessageApplication.allCardMem
								.contains(boardMem.getMemberId())) {
							// The shared list changes before the request is sent, so the row flips
							// state immediately. onError reverses this if the network call fails.
							InstantMessageApplication.allCardMem.add(boardMem
									.getMemberId());
							notifyDataSetChanged();
							// The contains check above means repeated taps on an existing member
							// add no duplicate entry and send no second request.
							addCardUser(boardMem.getMemberId());
						}
					}
				});

		tv_card_member_status_del
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (InstantMessageApplication.allCardMem
								.contains(boardMem.getMemberId())) {
							InstantMessageApplication.allCardMem
									.remove(boardMem.getMemberId());
							notifyDataSetChanged();
							deleteCardUser(boardMem.getMemberId());
						}
					}
				});

		return convertView;
	}

	private void addCardUser(final String memberId) {
		// The request parameters start from the application's getParams_2 map, and the card and
		// member keys are added to it.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();

		params.put(paramKey, paramValue);
		params.put("cardHeaderId", cardHeaderId);
		params.put("memberId", memberId);

		new Request<BaseResponse>().loadDataPost("/api/card/cardUserCreate.json",
				BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse object) {
						// A null response does nothing; onError below undoes the local change.
						if (object != null) {
							if (object.isVaild()) {
								EventBus.getDefault().post(
										new EventBusObject(
												"update_cardinfo"));
							} else {
								// The cast requires the adapter to have been built with an
								// Activity context.
								ToastUtil.getInstance((Activity) mContext)
										.show(object.getMsg());
							}
						}
					}

					@Override
					public void onError() {
						// Undoes the local add made when the toggle was tapped, then redraws.
						InstantMessageApplication.allCardMem.remove(memberId);
						notifyDataSetChanged();
					}
				});
	}

	private void deleteCardUser(final String memberId) {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put(paramKey, paramValue);
		params.put("cardHeaderId", cardHeaderId);
		params.put("memberId", memberId);
		new Request<BaseResponse>().loadDataPost("/api/card/cardUserDelete.json",
				BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse object) {
						if (object != null) {
							if (object.isVaild()) {
								EventBus.getDefault().post(
										new EventBusObject(
												"update_cardinfo"));
							} else {
								ToastUtil.getInstance((Activity) mContext)
										.show(object.getMsg());
							}
						}
					}

					@Override
					public void onError() {
						// Re-adds the member only if absent, so no duplicate appears if the member
						// was added again while the request was pending.
						if (!InstantMessageApplication.allCardMem.contains(memberId)) {
							InstantMessageApplication.allCardMem.add(memberId);
						}
						notifyDataSetChanged();
					}
				});
	}
}
