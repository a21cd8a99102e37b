/*
 * RecyclerView version of the calendar grid. onCreateViewHolder inflates calendar_item into a
 * MyViewHolder. onBindViewHolder colours each DateEntity cell, attaches a click callback and sizes
 * the cell to one seventh of the screen width. Unlike the list adapter, a selected cell here never
 * shows the oval marker. selectedPosition() searches the item list for the "current-day" entry.
 */
package com.cytalin.instantmessage.ui.growthlog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class RecyclerViewCalendarAdapter extends BaseRecyclerViewAdapter<DateEntity> {

    private int selectedPosition;

    public RecyclerViewCalendarAdapter(Context context) {
        super(context);
    }

    // 遍历Calendar选中的日期
    public int selectedPosition() {
        // Returns the index of the first "current-day" item and stores it. It returns 0 when
        // nothing matches or the list is empty, which is indistinguishable from a match at index
        // 0.
        for (DateEntity date : list) {
            if ("current-day".equals(date.getCurrentDay())) {
                selectedPosition = list.indexOf(date);
                return selectedPosition;
            }
        }
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.calendar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder passed in was created by onCreateViewHolder here.
        final MyViewHolder currentHolder = (MyViewHolder) holder;
        DateEntity date = getItem(position);
        if (date.isSelected()) {
            currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
            currentHolder.iv_selected.setVisibility(View.GONE);
            // Column is taken from position in a seven-wide grid: multiples of 7 are the left
            // edge, positions 6, 13, 20 and so on the right edge, and the rest the middle.
            if (position % 7 == 0) {
                currentHolder.rel_root.setBackgroundResource(R.drawable.calendar_left_corner_rect_bg);
            } else if ((position - 6) % 7 == 0) {
                currentHolder.rel_root.setBackgroundResource(R.drawable.calendar_right_corner_rect_bg);
            } else {
                currentHolder.rel_root.setBackgroundResource(R.drawable.calendar_center_corner_rect_bg);
            }
        } else {
            if ("current-month-no".equals(date.getCurrentMonth())) {
                currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
            } else {
                currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.date_text));
            }
            currentHolder.rel_root.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.alltranslucent_background));
            // This sets the final colour. In "current-month-no" cells only "current-day" is white,
            // and every other unselected cell is white. The oval appears only on "current-day".
            if ("current-month-no".equals(date.getCurrentMonth())) {
                if ("current-day".equals(date.getCurrentDay())) {
                    currentHolder.iv_selected.setVisibility(View.VISIBLE);
                    currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
                } else {
                    currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.date_text));
                    currentHolder.iv_selected.setVisibility(View.GONE);
                }
            } else {
                currentHolder.tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
                if ("current-day".equals(date.getCurrentDay())) {
                    currentHolder.iv_selected.setVisibility(View.VISIBLE);
                } else {
                    currentHolder.iv_selected.setVisibility(View.GONE);
                }
            }
        }
        currentHolder.tvDate.setText(date.getNo() + "");

        // The listener is attached only if one is set at bind time. getLayoutPosition() is read at
        // tap time, so the reported position reflects moves made after binding.
        if (mOnItemClickLitener != null) {
            currentHolder.rel_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = currentHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(currentHolder.rel_root, pos);
                }
            });
        }

        // Each column gets an integer share of the screen width minus 2 dp. At 1080 px, where 2 dp
        // is 6 px, (1080 - 6) / 7 = 153 px, and the remainder is dropped.
        int itemWidth = (DisplayUtil.widthPixels - DisplayUtil.dip2px(mContext, 2)) / 7;
        // New layout params are set on every bind, replacing those from the inflated layout, with
        // the height wrapping the content.
        currentHolder.rel_root.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Holds the date text, oval marker and root layout, looked up once per inflated cell so that
     * binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        ImageView iv_selected;
        RelativeLayout rel_root;

        public MyViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.day);
            iv_selected = (ImageView) view.findViewById(R.id.iv_selected_oval);
            rel_root = (RelativeLayout) view.findViewById(R.id.rel_root);
        }
    }
}
