/*
 * Lists card members as an avatar and a name, using its own nested holder class. Child views are
 * looked up once when a row is inflated and cached in the row's tag. Recycled rows reuse that
 * holder instead of searching the view tree again.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CardAtMemListAdapter extends MyBaseAdapter<BoardMemberEntity> {

	public CardAtMemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// The holder is created together with a new view, or taken from the tag of a recycled one.
		// Each view keeps the same holder for its whole life.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_team_member_list_item,
					null);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.tv_type = (TextView) convertView
					.findViewById(R.id.tv_type);
			viewHolder.iv_view = (ImageView) convertView
					.findViewById(R.id.iv_view);
			viewHolder.relat = (RelativeLayout) convertView
					.findViewById(R.id.relat);
			// The tag must be set here, or the cast in the else branch would find no holder when
			// the view is reused.
			convertView.setTag(viewHolder);
		} else {
			// This cast relies on every view reaching here having been inflated by this adapter,
			// which sets the tag.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Only the avatar and name are bound from the member entity.
		BoardMemberEntity result=getItem(position);
		
		ImageLoader.getInstance().displayImage(result.getPhotoPath(),
				viewHolder.iv_view, InstantMessageApplication.userLogoDisplayImgOption);
		viewHolder.tv_name.setText(result.getRealName());
		return convertView;
	}

	/**
	 * Holds the looked-up child views of one inflated row, so the list of fields must match the
	 * lookups done at inflation.
	 */
	static final class ViewHolder {
		TextView tv_name;
		TextView tv_type;
		ImageView iv_view;
		RelativeLayout relat;
	}
}
