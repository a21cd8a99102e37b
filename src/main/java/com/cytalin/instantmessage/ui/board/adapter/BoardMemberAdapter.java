/*
 * Shows board members followed by one extra cell for adding a member. getCount, getItem and
 * getItemViewType all treat the last position as that add cell: type 0, with a null item. Every
 * earlier position is a member row of type 1. The add icon's visibility depends on the member type
 * and add rule passed to setString. A tap on it is forwarded to the listener registered through
 * setonclicklistener.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BoardMemberAdapter extends MyBaseAdapter<BoardMemberEntity> {
	/**
	 * Notified when the add icon is tapped. While it is null, taps do nothing.
	 */
	private onaddclickListener oncListener;
	private String addMemRole;
	private String memberType;

	public BoardMemberAdapter(Context context) {
		super(context);
	}

	public interface onaddclickListener {
		public void setonclicklistener();
	}

	public void setonclicklistener(onaddclickListener onaddclickListener) {
		this.oncListener = onaddclickListener;
	}

	@Override
	public int getCount() {
		// A null list still yields one row, the add cell. For example, three members give four
		// rows.
		return list == null ? 1 : list.size() + 1;
	}

	@Override
	public BoardMemberEntity getItem(int position) {
		// The last position returns null, so callers must check the view type before using the
		// item.
		return position == getCount() - 1 ? null : list.get(position);
	}

	@Override
	public int getViewTypeCount() {
		// Keeping two view types lets the list recycle add cells and member cells separately.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == getCount() - 1 ? 0 : 1;
	}

	@Override
	public View convertToView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.board_member_item, parent, false);
		}

		LinearLayout linear_board_mem = ViewHolder.get(convertView,
				R.id.linear_board_mem);
		RoundImageView board_member_avatar = ViewHolder.get(convertView,
				R.id.board_member_avatar);
		TextView board_member_name = ViewHolder.get(convertView,
				R.id.board_member_name);
		ImageView im_add = ViewHolder.get(convertView, R.id.im_add);
		int viewType = getItemViewType(position);
		// A recycled view may have held either type, so each branch sets the visibility of both
		// parts. The add cell shows while the board has no add rule; a rule shows it only to
		// the roles it allows, below.
		if (viewType == 0) {
			im_add.setVisibility(StringUtils.isEmpty(addMemRole) ? View.VISIBLE : View.GONE);
			linear_board_mem.setVisibility(View.GONE);
			im_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (oncListener != null) {
						oncListener.setonclicklistener();
					}
				}
			});
		} else {
			im_add.setVisibility(View.GONE);
			linear_board_mem.setVisibility(View.VISIBLE);
		}
		if (viewType == 0) {

			// Rule "2" shows the icon unless memberType is "3". Rule "1" always shows it. Any
			// other non-empty rule leaves the icon hidden, as set above.
			if ("2".equals(addMemRole)) {
				if (!"3".equals(memberType)) {
					im_add.setVisibility(View.VISIBLE);
				}
			} else if ("1".equals(addMemRole)) {
				im_add.setVisibility(View.VISIBLE);
			}
		}

		if (viewType == 1) {
			// Only member rows reach this point, so getItem returns a list entry here rather than
			// the add cell's null.
			BoardMemberEntity member = getItem(position);
			board_member_name.setText(member.getRealName());
			ImageLoader.getInstance().displayImage(member.getPhotoPath(),
					board_member_avatar,
					InstantMessageApplication.userLogoDisplayImgOption);
		}

		return convertView;
	}

	/**
	 * Note the argument order: memberType comes first. Both values are read only while rows are
	 * bound, so already drawn rows change only after the next redraw.
	 */
	public void setString(String memberType, String addMemRole) {
		this.addMemRole = addMemRole;
		this.memberType = memberType;
	}
}
