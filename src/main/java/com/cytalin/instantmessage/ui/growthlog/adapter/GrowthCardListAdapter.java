/*
 * Fills growthcard_item rows from GrowthCard items. Each row shows the card name, creation time,
 * report count, the day and month from dayTime, an evaluation label, and either a coloured status
 * badge or a grey archive badge. convertToView sets text and visibility on each call, so a
 * recycled row keeps nothing from its last card. Taps on the evaluation label go to the one
 * listener set through setonclicklistener, with the card's timeindex and a "yes"/"no" flag.
 */
package com.cytalin.instantmessage.ui.growthlog.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.growthlog.entity.GrowthCard;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.Collection;

public class GrowthCardListAdapter extends MyBaseAdapter<GrowthCard> {

    /**
     * Receiver for evaluation taps; it may stay null, and then taps do nothing.
     */
    private onclicklistener onclicklistener;

    public void setonclicklistener(onclicklistener onclicklistener) {
        this.onclicklistener = onclicklistener;
    }

    public GrowthCardListAdapter(Context context) {
        super(context);
    }

    // 加载自定义的适配器布局View
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final GrowthCard growth = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.growthcard_item, parent, false);
        }
        TextView tv_growth_card_name = ViewHolder.get(convertView, R.id.tv_growth_card_name);
        TextView tv_growth_day = ViewHolder.get(convertView, R.id.tv_growth_day);
        TextView text_count = ViewHolder.get(convertView, R.id.text_count);
        TextView tv_growth_month = ViewHolder.get(convertView, R.id.tv_growth_month);

        TextView tv_growth_card_time = ViewHolder.get(convertView, R.id.tv_growth_card_time);
        TextView tv_growth_card_report_count = ViewHolder.get(convertView, R.id.tv_growth_card_report_count);

        TextView tv_growth_card_status = ViewHolder.get(convertView, R.id.tv_growth_card_status);
        TextView tv_growth_card_archive_status = ViewHolder.get(convertView, R.id.tv_growth_card_archive_status);

        TextView text_evaluate = ViewHolder.get(convertView, R.id.text_evaluate);
        RelativeLayout relat_title = ViewHolder.get(convertView, R.id.relat_title);
        RelativeLayout relat_time = ViewHolder.get(convertView, R.id.relat_time);
        ImageView left_riv_tou2 = ViewHolder.get(convertView, R.id.left_riv_tou2);

        // Only the exact string "yes" counts as evaluated; null or any other value shows the
        // unevaluated label.
        if ("yes".equals(growth.getIsevaluth())) {
            text_evaluate.setText("已评");
        } else {
            text_evaluate.setText("未评");
        }

        // The task count is the size of the collection ObjectUtils.checkList returns for the full
        // list, the field name "dayTime" and this card's dayTime. It is recomputed on every bind.
        Collection<GrowthCard> List1 = ObjectUtils.checkList(list, "dayTime", growth.getDayTime());
        text_count.setText("任务数量：" + List1.size());
        // A new listener replaces the one from the row's previous binding and captures this row's
        // card. The null check runs at tap time, so a listener set after binding still receives
        // taps.
        text_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclicklistener != null) {
                    if ("yes".equals(growth.getIsevaluth())) {
                        onclicklistener.evaluation(growth.getTimeindex(), "yes");
                    } else {
                        onclicklistener.evaluation(growth.getTimeindex(), "no");
                    }
                }
            }
        });
        // An empty timeindex hides the title and avatar entirely but makes the time block
        // INVISIBLE, so it keeps its space. A null timeindex does not equal "" and shows all
        // three.
        if ("".equals(growth.getTimeindex())) {
            relat_title.setVisibility(View.GONE);
            relat_time.setVisibility(View.INVISIBLE);
            left_riv_tou2.setVisibility(View.GONE);
        } else {
            relat_title.setVisibility(View.VISIBLE);
            relat_time.setVisibility(View.VISIBLE);
            left_riv_tou2.setVisibility(View.VISIBLE);
        }
        tv_growth_card_name.setText(growth.getCardName());
        tv_growth_card_time.setText(growth.getCreateTime());
        tv_growth_card_report_count.setText("报告:" + growth.getReportCount());

        // dayTime is parsed with the pattern yyyy-MM-dd and rewritten as just its day. It is then
        // rewritten as just its month, followed by 月.
        tv_growth_day.setText(CalendarUtil.StringFormat(growth.getDayTime(), "yyyy-MM-dd", "dd"));
        tv_growth_month.setText(CalendarUtil.StringFormat(growth.getDayTime(), "yyyy-MM-dd", "MM") + "月");

        //获取卡片状态 1001：待办 1002：进行中 1003：已完成 1004：挂起
        String cardStatus = growth.getCardStatus();
        //是否存档 0：未存档
        String archiveStatus = growth.getArchive();
        // A missing or "0" archive value shows the status badge; any other value hides it and
        // shows the grey archive badge instead.
        if (StringUtils.isEmpty(archiveStatus) || "0".equals(archiveStatus)) {
            tv_growth_card_archive_status.setVisibility(View.GONE);
            if (StringUtils.isEmpty(cardStatus)) {
                tv_growth_card_status.setVisibility(View.GONE);
            } else {
                // mutate() gives this view its own drawable state, so setting the colour does not
                // recolour other rows that share the same background. The cast requires the
                // background to be a GradientDrawable.
                GradientDrawable myGrad = (GradientDrawable) tv_growth_card_status.getBackground().mutate();
                tv_growth_card_status.setVisibility(View.VISIBLE);

                if ("1001".equals(cardStatus)) {
                    tv_growth_card_status.setText("待办");
                    myGrad.setColor(ColorUtil.getColorById(mContext, R.color.growth_card_status_wait));
                } else if ("1002".equals(cardStatus)) {
                    tv_growth_card_status.setText("进行中");
                    myGrad.setColor(ColorUtil.getColorById(mContext, R.color.growth_card_status_doing));
                } else if ("1003".equals(cardStatus)) {
                    tv_growth_card_status.setText("已完成");
                    myGrad.setColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
                } else if ("1004".equals(cardStatus)) {
                    tv_growth_card_status.setText("挂起");
                    myGrad.setColor(ColorUtil.getColorById(mContext, R.color.growth_card_status_hang));
                } else {
                    // An unrecognised status code hides the badge, though the drawable is still
                    // reassigned below.
                    tv_growth_card_status.setVisibility(View.GONE);
                }
                tv_growth_card_status.setBackgroundDrawable(myGrad);
            }
        } else {
            tv_growth_card_status.setVisibility(View.GONE);
            tv_growth_card_archive_status.setVisibility(View.VISIBLE);

            // The archive badge is mutated for the same reason as the status badge before it is
            // coloured grey.
            GradientDrawable myGrad = (GradientDrawable) tv_growth_card_archive_status.getBackground().mutate();
            myGrad.setColor(ColorUtil.getColorById(mContext, R.color.gray));
        }
        return convertView;
    }

    /**
     * Callback for evaluation taps; the adapter always passes isevaluth as "yes" or "no".
     */
    public interface onclicklistener {
        void evaluation(String timeindex, String isevaluth);
    }
}
