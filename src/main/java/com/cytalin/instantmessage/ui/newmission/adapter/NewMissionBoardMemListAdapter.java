/*
 * Lists board members by real name for picking one, using the board list's row layout.
 * setSelectMember stores a member id and calls notifyDataSetChanged, so every visible row is bound
 * again and only the matching member's row gets the title colour.
 */
package com.cytalin.instantmessage.ui.newmission.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class NewMissionBoardMemListAdapter extends MyBaseAdapter<BoardMemberEntity> {

	private String memberId;


	public void setSelectMember(String memberId) {
		this.memberId = memberId;
		notifyDataSetChanged();
	}


	public NewMissionBoardMemListAdapter(Context context) {
		super(context);
	}

	public View convertToView(int position, View view, ViewGroup arg2) {
		BoardMemberEntity mem = getItem(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.newmission_boardlist_item, null);
		}
		TextView tvTitle = ViewHolder.get(view, R.id.tv_newmission_board_name);
		tvTitle.setText(mem.getRealName());
		// The comparison is called on the entity's id, so a null stored id leaves every row in the
		// default colour. Both branches set a colour, so a recycled row never keeps an old
		// highlight.
		if (mem.getMemberId().equals(memberId)) {
			tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
		} else {
			tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.board_title_color));
		}

		return view;
	}

}
