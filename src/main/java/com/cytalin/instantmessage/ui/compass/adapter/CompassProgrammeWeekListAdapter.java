/*
 * Lists weekdays for a weekly plan as rows with a name and a selection marker. Tapping a row flips
 * that SelectType's selected flag between "1" and null, then redraws. The selection is therefore
 * kept in the items themselves, not in the adapter.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

/**
 * 每周计划星期选择listView适配器
 * 
 */
public class CompassProgrammeWeekListAdapter extends MyBaseAdapter<SelectType> {

	public CompassProgrammeWeekListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		BanCiHolderView holder;
		// Views are looked up once for each new row and kept in its tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new BanCiHolderView();
			convertView = mInflater.inflate(R.layout.compass_week_set_list_item, parent, false);
			holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
			holder.tv_banci_name = (TextView) convertView.findViewById(R.id.tv_banci_name);
			convertView.setTag(holder);
		} else {
			holder = (BanCiHolderView) convertView.getTag();
		}

		final SelectType week = getItem(position);

		holder.tv_banci_name.setText(week.getLabelName());

		// Only the exact string "1" counts as selected; null or any other value shows the marker
		// as unselected.
		holder.iv_selected.setSelected("1".equals(week.getSelected()));

		// The listener is attached again on every bind, so it captures the current week and not
		// the item the recycled row showed first.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(week.getSelected())) {
					week.setSelected(null);
				} else {
					week.setSelected("1");
				}
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	private final class BanCiHolderView {
		TextView tv_banci_name;
		ImageView iv_selected;
	}

}
