/*
 * Binds each day entity to a grid cell: a coloured dot for its type code, a selection or today
 * marker, and the day number or "今天". Cells outside the current month keep their place but are
 * invisible. The selected position is recomputed from the entities' flags rather than tracked on
 * clicks. Taps are forwarded by layout position to the listener set on the base adapter.
 */
package com.cytalin.instantmessage.ui.attendance.view.bukacalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class BukaCalendarAdapter extends BaseRecyclerViewAdapter<BuKaDateEntity> {

	/**
	 * Written by selectedPosition() only when a selected entry is found.
	 */
	private int selectedPosition;

	public BukaCalendarAdapter(Context context) {
		super(context);
	}

	/**
	 * 获取选中的position
	 * 
	 * @return
	 */
	public int selectedPosition() {
		// Returns the first selected entry's index; with none selected it returns 0 and leaves the
		// field unchanged.
		for (BuKaDateEntity bean : list) {
			if (bean.getIsSelect()) {
				selectedPosition = list.indexOf(bean);
				return selectedPosition;
			}
		}
		return 0;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new MyViewHolder(mInflater.inflate(R.layout.approvalbukacalendar_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final MyViewHolder currentHolder = (MyViewHolder) holder;
		BuKaDateEntity date = getItem(position);
		// Every branch sets background, visibility and colour, because holders are reused across
		// positions.
		currentHolder.rel_root.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.alltranslucent_background));


		// Type codes come from BuKaCalendarView.setData: "0" blue, "1" yellow, "2" black.
		if("0".equals(date.getType())) //存在出勤天数
		{
			currentHolder.riv_tou.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
			currentHolder.riv_tou.setVisibility(View.VISIBLE);
		}
		else  if("1".equals(date.getType())) //存在缺卡
		{
			currentHolder.riv_tou.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
			currentHolder.riv_tou.setVisibility(View.VISIBLE);
		}
		else  if("2".equals(date.getType())) //存在旷工
		{
			currentHolder.riv_tou.setBackgroundColor(mContext.getResources().getColor(R.color.black));
			currentHolder.riv_tou.setVisibility(View.VISIBLE);
		}
		else
		{
			currentHolder.riv_tou.setVisibility(View.GONE);
		}


		// INVISIBLE rather than GONE keeps the cell's slot, so the month's days stay in their
		// weekday columns.
		if ("current-month-no".equals(date.getCurrentMonth())) { // 非本月不展示
			currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.gray_dd));
			currentHolder.iv_selected_today.setVisibility(View.GONE);
			currentHolder.iv_selected.setVisibility(View.GONE);
			currentHolder.rel_root.setVisibility(View.INVISIBLE);
		} else {
			currentHolder.rel_root.setVisibility(View.VISIBLE);
			// Selection wins over the today marker; an unselected today still gets its own marker.
			if (date.getIsSelect()) {
				currentHolder.iv_selected_today.setVisibility(View.GONE);
				currentHolder.iv_selected.setVisibility(View.VISIBLE);
				currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
			} else {
				if ("current-day".equals(date.getCurrentDay())) {
					currentHolder.iv_selected_today.setVisibility(View.VISIBLE);
					currentHolder.iv_selected.setVisibility(View.GONE);
					currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
				} else {
					currentHolder.iv_selected_today.setVisibility(View.GONE);
					currentHolder.iv_selected.setVisibility(View.GONE);
					currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.black_84));
				}
			}
		}

		// 当天显示“今天”，其余显示日期数字
		if ("current-day".equals(date.getCurrentDay())) {
			currentHolder.tvDate.setText("今天");
			currentHolder.tvDate.setTextSize(9);
		} else {
			currentHolder.tvDate.setText(date.getNo() + "");
			currentHolder.tvDate.setTextSize(15);
		}

		if (mOnItemClickLitener != null) {
			currentHolder.rel_root.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is read at click time, so it matches the cell's current place
					// even if the list changed after binding.
					int pos = currentHolder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(currentHolder.rel_root, pos);
				}
			});
		}

		// A seventh of the screen width minus 2dp. If the screen is 1080 px and 2dp converts to 6
		// px, integer division gives (1080 - 6) / 7 = 153 px.
		int itemWidth = (DisplayUtil.widthPixels - DisplayUtil.dip2px(mContext, 2)) / 7;
		currentHolder.rel_root.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Caches the cell's child views, looked up once per inflated item.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tvDate;
		ImageView iv_selected, iv_selected_today,riv_tou;
		RelativeLayout rel_root;

		public MyViewHolder(View view) {
			super(view);
			tvDate = (TextView) view.findViewById(R.id.day);
			iv_selected = (ImageView) view.findViewById(R.id.iv_selected_oval);
			iv_selected_today = (ImageView) view.findViewById(R.id.iv_selected_today);
			rel_root = (RelativeLayout) view.findViewById(R.id.rel_root);
			riv_tou = (ImageView)view.findViewById(R.id.riv_tou);
		}
	}
}
