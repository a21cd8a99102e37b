/*
 * Shows a centered dialog for one board member, with their avatar, name and current identity, and
 * two identity choices. initView looks up the views, fills them with setData, and then attaches
 * click handlers. Member type "3" or "4" marks the matching choice as selected and names it as the
 * current identity. Tapping a choice closes the dialog and returns that choice's type code, "3" or
 * "4".
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.ui.card.entity.Member;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 设置看板成员身份Dialog
 * */
public class SetMemIdentityDialog extends BaseDialog {
	// 头像
	private RoundImageView card_member_avatar;
	// 姓名
	private TextView tv_card_mem_name;
	// 当前身份
	private TextView tv_card_mem_cur_identity;
	// 普通成员
	private TextView tv_card_mem_identity_normal;
	// 申请人
	private TextView tv_card_mem_identity_applyer;
	// 成员信息
	private Member member;

	public SetMemIdentityDialog(Context context, Member member) {
		super(context, R.layout.card_set_mem_identity_dialog,
				R.style.dialog_bottom_in, Gravity.CENTER, false, true);
		// The member is only read in setData during initView, so it must be non-null by the time
		// the view is built.
		this.member = member;
	}

	@Override
	public void initView(View dialog) {
		card_member_avatar = (RoundImageView) dialog
				.findViewById(R.id.card_member_avatar);
		tv_card_mem_name = (TextView) dialog
				.findViewById(R.id.tv_card_mem_name);
		tv_card_mem_cur_identity = (TextView) dialog
				.findViewById(R.id.tv_card_mem_cur_identity);
		tv_card_mem_identity_normal = (TextView) dialog
				.findViewById(R.id.tv_card_mem_identity_normal);
		tv_card_mem_identity_applyer = (TextView) dialog
				.findViewById(R.id.tv_card_mem_identity_applyer);
		setData();
		setListener();
	}

	/**
	 * 设置数据
	 * */
	private void setData() {
		ImageLoader.getInstance().displayImage(member.getPhotoPath(),
				card_member_avatar,
				InstantMessageApplication.userLogoDisplayImgOption);
		tv_card_mem_name.setText(member.getRealName());
		// 3：普通成员，4：申请人
		String curentIdentity = "";
		// Comparing as "3".equals(...) means a null member type does not throw; it falls through
		// to the final branch.
		if ("3".equals(member.getMemberType())) {
			curentIdentity = StringUtils.getStringById(mContext,
					R.string.card_mem_identity_normal);
			tv_card_mem_identity_normal.setSelected(true);
			tv_card_mem_identity_applyer.setSelected(false);
		} else if ("4".equals(member.getMemberType())) {
			curentIdentity = StringUtils.getStringById(mContext,
					R.string.card_mem_identity_applyer);
			tv_card_mem_identity_applyer.setSelected(true);
			tv_card_mem_identity_normal.setSelected(false);
		} else {
			// Any type other than "3" or "4", including null, leaves both choices unselected and
			// shows the sign_status_label_un string as the current identity.
			tv_card_mem_identity_normal.setSelected(false);
			tv_card_mem_identity_applyer.setSelected(false);
			curentIdentity = StringUtils.getStringById(mContext,
					R.string.sign_status_label_un);
		}
		// The chosen identity text is inserted into the card_mem_cur_identity format string.
		tv_card_mem_cur_identity.setText(StringUtils.getFormatStringById(
				mContext, R.string.card_mem_cur_identity, curentIdentity));
	}

	/**
	 * 设置监听器
	 * */
	private void setListener() {
		tv_card_mem_identity_normal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns the code even when it already matches the member's current type; the
				// code is not compared with the current type.
				tipCloseAndReturn("3");
			}
		});

		tv_card_mem_identity_applyer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tipCloseAndReturn("4");
			}
		});
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Uses 70% of the screen width; the height wraps to the content.
		lp.width = (int) (DisplayUtil.widthPixels * 0.7);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return lp;
	}

}
