/*
 * Lists platform users, each with an add button that invites that user by mobile number into the
 * organization set through setOrganId. A tap posts organId and the mobile to the add-member
 * endpoint. On a valid reply the mobile is added to invitedMobiles and the list is redrawn, so
 * every row with that mobile then reads 已邀请, and a hint dialog confirms the invite. The current
 * user's own row hides the button.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.organ.bean.PlatFormUser;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 联系人适配器
 */
public class ContactsListAdapter extends MyBaseAdapter<PlatFormUser> {
	/**
	 * Must be set before any tap, because addMemToOrgan reads it when the request is built, not
	 * when the row is bound.
	 */
	private String organId;
	/**
	 * Mobiles invited from this list. Rows are recycled, so each bind takes its label from here.
	 */
	private Set<String> invitedMobiles = new HashSet<String>();

	public ContactsListAdapter(Context context) {
		super(context);
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.organ_contact_item, null);
		}
        TextView tv_mem_name = ViewHolder.get(convertView, R.id.tv_mem_name);
		ImageView iv_view = ViewHolder.get(convertView, R.id.iv_view);
		final TextView tv_organ_add_mem = ViewHolder.get(convertView,
				R.id.tv_organ_add_mem);
		final PlatFormUser contact = getItem(position);
		tv_mem_name.setText(contact.getRealName());
		ImageLoader.getInstance().displayImage(contact.getPhotoPath(),
				iv_view, InstantMessageApplication.userLogoDisplayImgOption);
		// Compares the logged-in user id with the contact's keyId; a match means the row is the
		// user and cannot be added.
		if (InstantMessageApplication.getInstance().getUserId_2().equals(
				contact.getKeyId())) {
			tv_organ_add_mem.setVisibility(View.GONE);
		} else {
			tv_organ_add_mem.setVisibility(View.VISIBLE);
		}
		// The label is recomputed from the set on every bind, so a mobile that appears twice in
		// the list shows 已邀请 on both rows.
		tv_organ_add_mem.setText(invitedMobiles.contains(contact.getMobile()) ? "已邀请" : "添加");
		tv_organ_add_mem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label and the dialog follow the server's answer, in addMemToOrgan.
				addMemToOrgan(contact.getMobile());
			}
		});
		return convertView;
	}

	/**
	 * 设置成员到组织中
	 */
	private void addMemToOrgan(final String mobile) {
		// Each call builds its own request, so repeated taps send repeated invitations while the
		// set keeps one entry per mobile.
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		params.put("organId", organId);
		params.put("mobile", mobile);

        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost(HttpConfig.ORGAN_ADD_MEM,
                BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						if (object.isVaild()) {
							invitedMobiles.add(mobile);
							notifyDataSetChanged();
							// A dialog cannot be shown on a screen the user has already left.
							if (!((Activity) mContext).isFinishing()) {
								new HintDialog(mContext, "已经邀请", false).tipShow(null);
							}
						} else {
							// An invalid reply shows the server's own message instead of a fixed
							// text.
							ToastUtil.showToast(mContext, object.getMsg());
						}
					}

					@Override
					public void onError() {
						ToastUtil.showToast(mContext, "请求失败");
					}
				});
	}
}
