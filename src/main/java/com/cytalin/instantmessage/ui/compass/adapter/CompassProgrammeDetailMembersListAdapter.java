/*
 * Lists the people taking part in a plan. Each row shows the member's real name and an avatar that
 * Universal Image Loader loads from the member's photo path, using the application's
 * userLogoDisplayImgOption settings.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.compass.entity.CompassWorkProgrammeJoinUserEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 计划详情参与人列表适配器
 *
 */
public class CompassProgrammeDetailMembersListAdapter extends MyBaseAdapter<CompassWorkProgrammeJoinUserEntity>{

	private String createId;

	public void setCreateId(String createId) {
		this.createId = createId;
	}

	public CompassProgrammeDetailMembersListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View convertToView(int position, View view, ViewGroup arg2) {
		final CompassWorkProgrammeJoinUserEntity member = getItem(position);
		if(view == null){
			// Inflating with a null parent means the layout_ attributes of the row layout's root
			// are ignored, and the list supplies default layout params instead.
			view = mInflater.inflate(R.layout.card_member_item_layout, null);
		}
		
		RoundImageView card_member_avatar = ViewHolder.get(view, R.id.card_member_avatar);
		TextView board_member_name = ViewHolder.get(view, R.id.board_member_name);//看板人员姓名
		board_member_name.setText(member.getRealName());

		// The image is requested on every bind, so ImageLoader ties the recycled ImageView to this
		// member's photo and replaces the avatar the row showed before.
		ImageLoader.getInstance().displayImage(member.getPhotoPath(),card_member_avatar, InstantMessageApplication.userLogoDisplayImgOption);

		return view;
	}
}
