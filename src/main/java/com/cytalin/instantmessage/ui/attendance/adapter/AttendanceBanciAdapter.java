/*
 * Lists shifts with single selection: each row shows a shift's name and its work periods joined by
 * "、". The selected shift is kept in currentBanci and matched to rows by keyId, so any instance
 * with the same id counts as selected. Tapping a row selects its shift and rebinds every row to
 * move the check mark. The edit icon opens the add/edit screen for that shift's id, and the host
 * reads the choice through getCurrentBanci.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceBanciAddActivity;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WorkrankTimeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class AttendanceBanciAdapter extends MyBaseAdapter<BanCiEntity> {
	/**
	 * The selected shift; null means nothing is selected and every row's indicator is cleared.
	 */
	private BanCiEntity currentBanci;

	public AttendanceBanciAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(final int position, View convertView,
			ViewGroup parent) {
		BanCiHolderView holder = null;
		if (convertView == null) {
			holder = new BanCiHolderView();
			// Inflating against parent with attachToRoot false keeps the item layout's root layout
			// parameters.
			convertView = mInflater.inflate(
					R.layout.attendance_banci_set_list_item, parent, false);
			holder.iv_selected = (ImageView) convertView
					.findViewById(R.id.iv_selected);
			holder.tv_banci_name = (TextView) convertView
					.findViewById(R.id.tv_banci_name);
			holder.tv_banci_time = (TextView) convertView
					.findViewById(R.id.tv_banci_time);
			holder.edit_banci = (ImageView) convertView
					.findViewById(R.id.edit_banci);
			convertView.setTag(holder);
		} else {
			holder = (BanCiHolderView) convertView.getTag();
		}

		final BanCiEntity banci = getItem(position);
		holder.tv_banci_name.setText(banci.getWorkrankName());
		String banciTimeStr = "";
		// The period list is iterated without a null check, so every shift given to this adapter
		// must have a non-null list; an empty list gives an empty time string.
		for (WorkrankTimeEntity workRankTime : banci.getWorkrankTimeList()) {
			banciTimeStr = banciTimeStr + "、"
					+ workRankTime.getTimeStart() + "-"
					+ workRankTime.getTimeEnd();
		}
		// Removes the leading "、" added before the first period, e.g. "、08:00-17:00" becomes
		// "08:00-17:00".
		if (!StringUtils.isEmpty(banciTimeStr)) {
			banciTimeStr = banciTimeStr.substring(banciTimeStr.indexOf("、") + 1);
		}
		holder.tv_banci_time.setText(banciTimeStr);
		if (currentBanci != null) {
			// Matches by keyId rather than by reference, so a selection set from outside through
			// setCurrentBanci still marks the right row; each row's keyId must be non-null while a
			// selection exists.
			holder.iv_selected.setSelected(banci.getKeyId().equals(currentBanci.getKeyId()));
		} else {
			holder.iv_selected.setSelected(false);
		}
		// The whole row is the selection target, and notifyDataSetChanged rebinds every row so the
		// previous selection is cleared.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentBanci = banci;
				notifyDataSetChanged();
			}
		});
		holder.edit_banci.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext,
						AttendanceBanciAddActivity.class);
				// Only the shift's keyId is passed, and the activity is started without a result,
				// so this list is not refreshed from it here.
				it.putExtra("banciId", banci.getKeyId());
				mContext.startActivity(it);
			}
		});
		return convertView;
	}

	private final class BanCiHolderView {
		ImageView iv_selected;
		TextView tv_banci_name;
		TextView tv_banci_time;
		ImageView edit_banci;
	}

	/**
	 * Returns the current selection, or null if no row has been tapped and nothing was set.
	 */
	public BanCiEntity getCurrentBanci() {
		return currentBanci;
	}

	/**
	 * Sets the initial selection without rebinding the rows; it shows at the next bind or
	 * notifyDataSetChanged.
	 */
	public void setCurrentBanci(BanCiEntity currentBanci) {
		this.currentBanci = currentBanci;
	}
}
