/*
 * Binds DateEntity items into calendar cells that are laid out seven to a row. The look of each
 * cell follows three values: isSelected paints the highlighted week with rounded ends, a
 * currentMonth of "current-month-no" greys out days outside the month, and a currentDay of
 * "current-day" shows the marker image. selectedPosition finds the "current-day" item, which
 * MyCalendarView reads to locate the chosen date. Clicks are forwarded to the inherited item click
 * listener.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class MyCalendarAdapter extends BaseRecyclerViewAdapter<DateEntity> {

	private int selectedPosition;

	public MyCalendarAdapter(Context context) {
		super(context);

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(mInflater.inflate(R.layout.calendar_item, parent, false));
	}

	/**
	 * Returns the index of the first "current-day" item and also stores it in the field; when none
	 * is marked it returns 0, so the first cell then counts as the selection.
	 */
	public int selectedPosition() {
		for (DateEntity dateEntity : list) {
			if ("current-day".equals(dateEntity.getCurrentDay())) {
				selectedPosition = list.indexOf(dateEntity);
				return selectedPosition;
			}
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final MyViewHolder currentHolder = (MyViewHolder) holder;
		DateEntity dateEntity = getItem(position);
		// Selected week: white text, and the marker is hidden on every day except the current one,
		// whose marker visibility is left as it was.
		if (dateEntity.isSelected()) {
			currentHolder.rel_root.setBackgroundResource(R.color.alltranslucent_background);
			currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
			if (!"current-day".equals(dateEntity.getCurrentDay())) {
				currentHolder.iv_selected.setVisibility(View.GONE);
			}
			// The column comes from position mod 7. Position 14 gives 0, the left end with left
			// rounded corners; for position 13, (13-6)%7 is 0, the right end. Positions 0 to 5
			// give negative non-zero remainders there, so only 6, 13, 20 and so on match the right
			// end.
			if ((position % 7) == 0) {
				currentHolder.rel_root.setBackgroundResource(R.drawable.my_calendar_left_corner_rect_bg);
			} else if (((position - 6) % 7) == 0) {
				currentHolder.rel_root.setBackgroundResource(R.drawable.my_calendar_right_corner_rect_bg);
			} else {
				currentHolder.rel_root.setBackgroundResource(R.drawable.my_calendar_center_corner_rect_bg);
			}
		} else {
			// Unselected cells: days outside the month are grey and the rest dark; the current day
			// gets white text over its visible marker.
			if ("current-month-no".equals(dateEntity.getCurrentMonth())) {
				currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.gray1));
			} else {
				currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.black_84));
			}
			currentHolder.rel_root.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.alltranslucent_background));

			if ("current-month-no".equals(dateEntity.getCurrentMonth())) {
				if ("current-day".equals(dateEntity.getCurrentDay())) {
					currentHolder.iv_selected.setVisibility(View.VISIBLE);
					currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
				} else {
					currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.gray1));
					currentHolder.iv_selected.setVisibility(View.GONE);
				}
			} else {
				currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.black_84));
				if ("current-day".equals(dateEntity.getCurrentDay())) {
					currentHolder.iv_selected.setVisibility(View.VISIBLE);
					currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
				} else {
					currentHolder.iv_selected.setVisibility(View.GONE);
				}
			}
		}

		// Concatenating with "" turns the number into text before it is shown.
		currentHolder.tvDate.setText("" + dateEntity.getNo());
		if (mOnItemClickLitener != null) {
			currentHolder.rel_root.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The layout position is read at click time rather than captured at bind time,
					// so it stays correct if items move after binding.
					int pos = currentHolder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(currentHolder.rel_root, pos);
				}
			});
		}
		// Cell width is the screen width minus 2dp, split into seven; for example, 1080px with 2dp
		// at 6px gives 1074/7 = 153px after integer division.
		int itemWidthPixels = (DisplayUtil.widthPixels - DisplayUtil.dip2px(mContext, 2)) / 7;
		currentHolder.rel_root.setLayoutParams(new ViewGroup.LayoutParams(itemWidthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Looks up the day label, the root layout and the marker image once per inflated cell.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {

		TextView tvDate;
		RelativeLayout rel_root;
		ImageView iv_selected;

		public MyViewHolder(View view) {
			super(view);
			tvDate = (TextView) view.findViewById(R.id.day);
			iv_selected = (ImageView) view.findViewById(R.id.iv_selected_oval);
			rel_root = (RelativeLayout) view.findViewById(R.id.rel_root);
		}
	}
}
