/*
 * A single-choice list of organisations. Each row shows the organisation name, plus a check mark
 * when that entry is selected. setCurrentSelected moves the selection by key and redraws.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.login.entity.BelongOrganEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class BoardOrganListAdapter extends
		MyBaseAdapter<BelongOrganEntity> {

	public BoardOrganListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		BelongOrganEntity organ = getItem(position);

		if (view == null) {
			view = mInflater.inflate(R.layout.board_type_item, null);
		}
		
		TextView tvTitle = ViewHolder.get(view, R.id.tv_board_type);
		ImageView iv_selected = ViewHolder.get(view, R.id.iv_selected);
		
		// Visibility is set in both branches so that a recycled row does not keep an earlier row's
		// check mark.
		if (organ.isSelected()) {
			iv_selected.setVisibility(View.VISIBLE);
		} else {
			iv_selected.setVisibility(View.GONE);
		}

		tvTitle.setText(organ.getOrgan_name());

		return view;
	}

	/**
	 * Selects every entry whose key equals value and clears all others. No match leaves nothing
	 * selected. The list and each entry's key must be non-null.
	 */
	public void setCurrentSelected(String value) {
		for (BelongOrganEntity type : list) {
			if (type.getKeyId().equals(value)) {
				type.setSelected(true);
			} else {
				type.setSelected(false);
			}
		}
		// Redraws the rows so the check marks match the new flags.
		notifyDataSetChanged();
	}
}
