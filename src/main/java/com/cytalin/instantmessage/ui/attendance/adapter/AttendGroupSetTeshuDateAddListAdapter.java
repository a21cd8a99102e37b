/*
 * Shows an editable list of special-date entries. Each row has a numbered group header and a panel
 * that can be expanded, holding a check date and the shift's work periods. A row's expanded state
 * is stored in its entity's iconStatus, and each toggle calls notifyDataSetChanged so every row is
 * bound again from its entity. Picking a date writes the result back into the entity through a
 * dialog callback. Picking a shift starts an activity for result with the row position as the
 * request code, so the host Activity must match that code back to the entity at the same index.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceBanciSettingActivity;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.entity.TeshuDateEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WorkrankTimeEntity;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class AttendGroupSetTeshuDateAddListAdapter extends
		MyBaseAdapter<TeshuDateEntity> {

	public AttendGroupSetTeshuDateAddListAdapter(Context context) {
		super(context);
	}

	/**
	 * Recycles convertView and its cached holder, so every view property that differs between
	 * entities must be reset on every bind, including visibility in both branches.
	 */
	@Override
	public View convertToView(final int position, View convertView,
			ViewGroup parent) {
		MyViewHolder holder;
		if (convertView == null) {
			holder = new MyViewHolder();
			convertView = mInflater.inflate(
					R.layout.attend_group_teshudate_item, null);
			holder.linear_session = (LinearLayout) convertView
					.findViewById(R.id.linear_session);
			holder.iv_item_expand_icon = (ImageView) convertView
					.findViewById(R.id.iv_item_expand_icon);
			holder.tv_attend_teshudate_session = (TextView) convertView
					.findViewById(R.id.tv_attend_teshudate_session);
			holder.tv_attend_teshudate_session_del = (TextView) convertView
					.findViewById(R.id.tv_attend_teshudate_session_del);
			holder.linear_set_date = (LinearLayout) convertView
					.findViewById(R.id.linear_set_date);
			holder.attend_group_teshu_date = (NewTitleView) convertView
					.findViewById(R.id.attend_group_teshu_date);
			holder.attend_group_teshu_time = (NewTitleView) convertView
					.findViewById(R.id.attend_group_teshu_time);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		final MyViewHolder curHolder = holder;
		final TeshuDateEntity teshuDateEntity = getItem(position);

		// 设置展开与折叠状态
		if ("1".equals(teshuDateEntity.getIconStatus())) {
			// Only the exact value "1" expands the row; null or any other value collapses it and
			// hides the date and time panel.
			holder.iv_item_expand_icon
					.setImageResource(R.drawable.attend_group_teshudate_icon_expand);
			holder.linear_set_date.setVisibility(View.VISIBLE);
		} else {
			holder.iv_item_expand_icon
					.setImageResource(R.drawable.attend_group_teshudate_icon_collapse);
			holder.linear_set_date.setVisibility(View.GONE);
		}
		// The label comes from the current position, not from the entity, so positions 0, 1, 2
		// read "第1组", "第2组", "第3组" and renumber after a deletion.
		holder.tv_attend_teshudate_session.setText("第" + (position + 1) + "组");

		String date = teshuDateEntity.getCheckDate();
		String dateStr = "";
		// A null or empty check date leaves the display text empty; otherwise the "yyyy-MM-dd"
		// value is reformatted with the day-of-week name appended, and the raw date is passed
		// alongside it.
		if (!StringUtils.isEmpty(date)) {
			dateStr = CalendarUtil.StringFormat(date, "yyyy-MM-dd",
					"yyyy-MM-dd EE");
		}
		curHolder.attend_group_teshu_date.setSelectType(dateStr, date);

		String banciTimeStr = "";
		final BanCiEntity banci = teshuDateEntity.getBanci();
		// If the shift or its period list is null, the time field shows an empty string.
		if (banci != null && banci.getWorkrankTimeList() != null) {
			for (WorkrankTimeEntity workRankTime : banci.getWorkrankTimeList()) {
				// Every period is prefixed with "、", e.g. 09:00-12:00 and 13:00-18:00 give
				// "、09:00-12:00、13:00-18:00"; the substring below drops everything up to the first
				// separator, leaving "09:00-12:00、13:00-18:00".
				banciTimeStr = banciTimeStr + "、"
						+ workRankTime.getTimeStart() + "-"
						+ workRankTime.getTimeEnd();
			}
			if (!StringUtils.isEmpty(banciTimeStr)) {
				banciTimeStr = banciTimeStr.substring(banciTimeStr.indexOf("、") + 1);
			}
		}
		holder.attend_group_teshu_time.setSelectType(banciTimeStr,
				banciTimeStr);

		// Flips the expanded state stored on the entity rather than on the view, so the state
		// survives recycling and scrolling.
		holder.linear_session.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(teshuDateEntity.getIconStatus())) {
					teshuDateEntity.setIconStatus("0");
				} else {
					teshuDateEntity.setIconStatus("1");
				}
				notifyDataSetChanged();
			}
		});
		holder.tv_attend_teshudate_session_del
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Uses the position captured when this row was bound, which is current
						// only until the next notifyDataSetChanged rebinds the rows.
						delete(position);
					}
				});

		holder.attend_group_teshu_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback casts its result to String and stores it as the entity's check
				// date, then rebinds the rows so the formatted date appears.
				NewSelectDateDialog dateDialog = new NewSelectDateDialog(
						mContext, "打卡日期");
				dateDialog.tipShow(new BaseDialog.TipCallBack() {
					@Override
					public void tipCallBack(Object object) {
						String date = (String) object;
						teshuDateEntity.setCheckDate(date);
						notifyDataSetChanged();
					}
				});
			}
		});

		// mContext must be an Activity for this cast; the current shift, possibly null, goes as
		// the "currentBanci" extra and the row position is the request code.
		holder.attend_group_teshu_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) mContext).startActivityForResult(
						new Intent(mContext,
								AttendanceBanciSettingActivity.class).putExtra(
								"currentBanci", banci), position);
			}
		});

		return convertView;
	}

	/**
	 * Holds the row's subviews after the first inflation so that rebinding skips findViewById.
	 */
	private final class MyViewHolder {
		TextView tv_wifi_mac;
		LinearLayout linear_session;
		ImageView iv_item_expand_icon;
		TextView tv_attend_teshudate_session_del;
		TextView tv_attend_teshudate_session;
		LinearLayout linear_set_date;
		NewTitleView attend_group_teshu_date;
		NewTitleView attend_group_teshu_time;
	}
}
