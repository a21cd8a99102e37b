/*
 * List adapter for approval entries that shows each approver's avatar, name, status badge, content
 * and time, and lets the current user delete entries they own. The delete control appears only
 * when edit mode is on and the row's member id matches the logged-in user id. Tapping it opens a
 * confirmation dialog; on confirmation delApproval posts the deletion to the server, removes the
 * item locally only after a valid response, and reports the remaining count to the registered
 * listener.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.entity.Approval;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class ApprovalListAdapter extends MyBaseAdapter<Approval> {
	/**
	 * setEditFlag does not redraw anything itself; the flag is read only in convertToView, so rows
	 * already on screen keep their old state until they are bound again.
	 */
	private boolean isEditFlag = false;

	/**
	 * Optional; when null, a successful deletion still updates the list but notifies nobody.
	 */
	private OnDeleteApprovalListener onDeleteApprovalListener;

	public ApprovalListAdapter(Context context) {
		super(context);
	}

	public void setEditFlag(boolean isEditFlag) {
		this.isEditFlag = isEditFlag;
	}

	@Override
	public View convertToView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.approvallist_item, parent, false);
		}
		final Approval approval = getItem(position);

		RoundImageView card_approval_avator = ViewHolder.get(convertView, R.id.card_approval_avator);

		TextView tv_card_approval_user_name = ViewHolder.get(convertView, R.id.tv_card_approval_user_name);

		TextView tv_card_approval_status = ViewHolder.get(convertView, R.id.tv_card_approval_status);

		TextView tv_card_approval_time = ViewHolder.get(convertView, R.id.tv_card_approval_time);

		TextView tv_card_approval_content = ViewHolder.get(convertView, R.id.tv_card_approval_content);

		LinearLayout linear_card_approval_del = ViewHolder.get(convertView, R.id.linear_card_approval_del);

		ImageLoader.getInstance().displayImage(approval.getMemberPhoto(), card_approval_avator,
				InstantMessageApplication.userLogoDisplayImgOption);

		tv_card_approval_user_name.setText(approval.getMemberName());

		// Status codes map to badges: 1001 is green with 通过, 1002 uses the reject colour with 不通过,
		// and 1003 uses the wait colour with 等待; an empty status hides the badge.
		String status = approval.getStatus();

		if (StringUtils.isEmpty(status)) {
			tv_card_approval_status.setVisibility(View.GONE);
		} else {
			tv_card_approval_status.setVisibility(View.VISIBLE);
			// mutate() gives this row its own drawable state, so recolouring one badge does not
			// change other rows that share the same background resource.
			GradientDrawable myGrad = (GradientDrawable) tv_card_approval_status.getBackground().mutate();
			if ("1001".equals(status)) {// 通过
				myGrad.setColor(ColorUtil.getColorById(mContext, R.color.green));
				tv_card_approval_status.setText("通过");
			} else if ("1002".equals(status)) {// 不通过
				myGrad.setColor(ColorUtil.getColorById(mContext, R.color.card_approval_reject_bg));
				tv_card_approval_status.setText("不通过");
			} else if ("1003".equals(status)) {// 等待
				myGrad.setColor(ColorUtil.getColorById(mContext, R.color.card_approval_wait_bg));
				tv_card_approval_status.setText("等待");
			}
			tv_card_approval_status.setBackgroundDrawable(myGrad);
		}

		tv_card_approval_content.setText(approval.getContent());

		tv_card_approval_time.setText(approval.getApprovalTime());

		// Every branch sets visibility because recycled rows may carry the previous item's state;
		// the ownership check calls equals on getUserId_2(), so that value must not be null here.
		if (InstantMessageApplication.getInstance().getUserId_2().equals(approval.getMemberId())) {
			if (isEditFlag) {
				linear_card_approval_del.setVisibility(View.VISIBLE);
			} else {
				linear_card_approval_del.setVisibility(View.GONE);
			}
		} else {
			linear_card_approval_del.setVisibility(View.GONE);
		}
		// The listener is attached again on each bind so that the captured position and approval
		// match the item this recycled row now shows.
		linear_card_approval_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 删除审批
				HintDialog hintDialog = new HintDialog(mContext, "确定要删除审批吗?", true);
				hintDialog.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						// Runs only from the dialog's confirm callback; the request itself is sent
						// by delApproval.
						delApproval(position, approval.getKeyId());
					}
				});
			}
		});
		return convertView;
	}

	/**
	 * 删除审批
	 * 
	 * @param approvalId
	 */
	private void delApproval(final int position, String approvalId) {
		// The item object is captured before the request, so the success callback removes this
		// exact object through deleteObj rather than whatever sits at the position later.
		final Approval item = getItem(position);
		// Base request parameters come from the application, and the approval key is added under
		// "id".
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("id", approvalId);

		new Request<BaseResponse>().loadDataPost("/api/card/cardApprovalDelete.json",
				BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse object) {
						// A null response does nothing; a response that isVaild() rejects leaves
						// the list as it is and shows the server message as a toast, and that cast
						// requires mContext to be an Activity.
						if (null != object) {
							if (object.isVaild()) {
								deleteObj(item);
								if (null != onDeleteApprovalListener) {
									// getCount() is read after deleteObj, so the listener receives
									// the count left after the removal; for example, 3 approvals
									// become 2.
									onDeleteApprovalListener.onDeleteApproval(getCount());
								}
							} else {
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
						}
					}

					// Network failures are ignored: the item stays in the list and no message is
					// shown.
					@Override
					public void onError() {

					}
				});
	}

	public void setOnDeleteApprovalListener(OnDeleteApprovalListener onDeleteApprovalListener) {
		this.onDeleteApprovalListener = onDeleteApprovalListener;
	}

	/**
	 * Called after each server-confirmed deletion with the number of approvals still in the
	 * adapter.
	 */
	public interface OnDeleteApprovalListener {
		void onDeleteApproval(int leftCount);
	}
}
