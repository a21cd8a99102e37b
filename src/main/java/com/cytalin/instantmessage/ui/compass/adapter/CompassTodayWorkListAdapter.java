/*
 * Binds "today's work" rows through the convertToView hook of MyBaseAdapter, one
 * CompassMyWorkEntity per row. Each row shows the card name, an optional label grid that takes no
 * clicks, and a time chip. The chip is a new CardAttrView built on every bind. It goes into one of
 * two row containers, chosen by the measured width of the first container against three quarters
 * of the screen width.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.view.CardAttrView;
import com.cytalin.instantmessage.ui.card.adapter.CardLabelListAdapter;
import com.cytalin.instantmessage.ui.compass.entity.CompassMyWorkEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 罗盘今日待办列表Adapter
 *
 */
public class CompassTodayWorkListAdapter extends MyBaseAdapter<CompassMyWorkEntity> {

    public CompassTodayWorkListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CompassTodayWorkViewHolder todayWorkViewHolder = null;
        if (convertView == null) {
            todayWorkViewHolder = new CompassTodayWorkViewHolder();
            // Inflated only when the list has no recycled row, and the found views are cached in
            // the tag for reuse.
            convertView = mInflater.inflate(R.layout.compass_mywork_todaywork_item, null);
            todayWorkViewHolder.linear_compass_label = (LinearLayout) convertView.findViewById(R.id.linear_compass_label);
            todayWorkViewHolder.gridview_compass_label = (GridViewForScrollView) convertView.findViewById(R.id.gridview_compass_label);
            todayWorkViewHolder.tv_compass_workname = (TextView) convertView.findViewById(R.id.tv_compass_workname);
            todayWorkViewHolder.linear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
            todayWorkViewHolder.linear2 = (LinearLayout) convertView.findViewById(R.id.linear2);
            todayWorkViewHolder.tv_compass_status = (TextView) convertView.findViewById(R.id.tv_compass_status);
            convertView.setTag(todayWorkViewHolder);
        } else {
            todayWorkViewHolder = (CompassTodayWorkViewHolder) convertView.getTag();
        }
        // Both containers are emptied first, because a recycled row would otherwise keep adding
        // time chips from earlier binds.
        todayWorkViewHolder.linear1.removeAllViews();
        todayWorkViewHolder.linear2.removeAllViews();
        CompassMyWorkEntity card = getItem(position);
        todayWorkViewHolder.tv_compass_workname.setText(card.getCardName());
        //禁止点击标签
        todayWorkViewHolder.gridview_compass_label.setColumnWidth(DisplayUtil.dip2px(mContext, 45));
        todayWorkViewHolder.gridview_compass_label.setClickable(false);
        todayWorkViewHolder.gridview_compass_label.setPressed(false);
        todayWorkViewHolder.gridview_compass_label.setEnabled(false);
        //标签
        if (card.getLabelList() != null && card.getLabelList().size() != 0) {
            todayWorkViewHolder.linear_compass_label.setVisibility(View.VISIBLE);
            // A new label adapter is created per bind, so a recycled row never shows another
            // card's labels.
            CardLabelListAdapter cardLabelListAdapter = new CardLabelListAdapter(mContext);
            todayWorkViewHolder.gridview_compass_label.setAdapter(cardLabelListAdapter);
            cardLabelListAdapter.clear();
            cardLabelListAdapter.addData(card.getLabelList());
        } else {
            todayWorkViewHolder.linear_compass_label.setVisibility(View.GONE);
        }
        //时间
        String planBegin = card.getPlanBegin();
        String planEnd = card.getPlanEnd();

        String timeStr;
        // Times are expected as yyyy-MM-dd HH:mm. On the same day the text shortens to "MM-dd
        // HH:mm-HH:mm", and otherwise both raw strings are joined with "-".
        if (CalendarUtil.isSameDate(planBegin + ":00", planEnd + ":00")) {
            timeStr = CalendarUtil.StringFormat(planBegin, "yyyy-MM-dd HH:mm", "MM-dd HH:mm") + "-" + CalendarUtil.StringFormat(planEnd, "yyyy-MM-dd HH:mm", "HH:mm");
        } else {
            timeStr = planBegin + "-" + planEnd;
        }

        CardAttrView attEvaluate = new CardAttrView(mContext, " " + timeStr, R.drawable.compass_programme_time);

        // The first container is measured with no width limit, and its width is compared to three
        // quarters of the screen. On a 1080 px screen, anything over 810 px sends the chip to the
        // second container.
        int widthToMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        todayWorkViewHolder.linear1.measure(widthToMeasureSpec, 0);
        int width = todayWorkViewHolder.linear1.getMeasuredWidth();
        if (width > mContext.getResources().getDisplayMetrics().widthPixels * 3 / 4) {
            todayWorkViewHolder.linear2.addView(attEvaluate.getRootView());
        } else {
            todayWorkViewHolder.linear1.addView(attEvaluate.getRootView());
        }

        return convertView;
    }

    /**
     * Holder stored in the row's tag, with one field per view looked up at inflation.
     */
    private static final class CompassTodayWorkViewHolder {
        LinearLayout linear_compass_label;
        GridViewForScrollView gridview_compass_label;
        TextView tv_compass_workname;
        TextView tv_compass_status;
        LinearLayout linear1;
        LinearLayout linear2;

    }

}
