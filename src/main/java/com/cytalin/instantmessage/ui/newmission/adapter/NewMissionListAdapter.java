/*
 * Renders one row per queried mission card, showing card name, board, member count, actual hours
 * worked, the begin-to-end dates and one coloured badge. Empty hours and dates get fallback text.
 * The archive value decides whether the row shows the card status badge or the grey archive badge,
 * never both.
 */
package com.cytalin.instantmessage.ui.newmission.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionByQueryEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class NewMissionListAdapter extends MyBaseAdapter<NewMissionByQueryEntity> {

    public NewMissionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final NewMissionByQueryEntity mission = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newmission_item, parent, false);
        }
        TextView tv_mission_card_name = ViewHolder.get(convertView, R.id.tv_mission_card_name);
        TextView tv_mission_board = ViewHolder.get(convertView, R.id.tv_mission_board);
        TextView tv_mission_mem = ViewHolder.get(convertView, R.id.tv_mission_mem);
        TextView tv_mission_workinghour = ViewHolder.get(convertView, R.id.tv_mission_workinghour);
        TextView tv_mission_riqi = ViewHolder.get(convertView, R.id.tv_mission_riqi);
        TextView tv_mission_card_status = ViewHolder.get(convertView, R.id.tv_mission_card_status);
        TextView tv_mission_card_archive_status = ViewHolder.get(convertView, R.id.tv_mission_card_archive_status);

        tv_mission_card_name.setText(mission.getCardName());
        tv_mission_board.setText(mission.getBoardName());
        tv_mission_mem.setText(mission.getMemberCount());
        // An empty actual-used value is shown as "0小时" (0 hours) rather than a bare unit.
        String actualUsedTime = mission.getActualUsed();
        if (StringUtils.isEmpty(actualUsedTime)) {
            actualUsedTime = "0";
        }
        tv_mission_workinghour.setText(actualUsedTime + "小时");

        String cardBegin = mission.getCardBegin();
        String cardEnd = mission.getCardEnd();
        // Each missing end falls back to "未知" (unknown) on its own, so a card with neither date
        // reads "未知-未知".
        if (StringUtils.isEmpty(cardBegin)) {
            cardBegin = "未知";
        }
        if (StringUtils.isEmpty(cardEnd)) {
            cardEnd = "未知";
        }
        tv_mission_riqi.setText(cardBegin + "-" + cardEnd);
        String status = mission.getCardStatus();
        String archiveStatus = mission.getArchive();

        // An empty archive value or "0" counts as not archived, so the status badge is used. Any
        // other value, such as "1", shows only the archive badge.
        if (StringUtils.isEmpty(archiveStatus) || "0".equals(archiveStatus)) {
            tv_mission_card_archive_status.setVisibility(View.GONE);
            // With no status at all the status badge is hidden and its background is left
            // untouched.
            if (StringUtils.isEmpty(status)) {
                tv_mission_card_status.setVisibility(View.GONE);
            } else {
                // mutate() gives this view its own drawable state, so changing the fill colour
                // does not recolour other badges that share the same background resource.
                GradientDrawable myGrad = (GradientDrawable) tv_mission_card_status.getBackground().mutate();
                tv_mission_card_status.setVisibility(View.VISIBLE);

                // Codes map to labels and fills: "1001" gives 待办 (to-do), "1002" gives 进行中 (in
                // progress), "1003" gives 已完成 (done, in the title colour) and "1004" gives 挂起
                // (suspended). Any other code hides the badge again after it was made visible.
                if ("1001".equals(status)) {
                    tv_mission_card_status.setText("待办");
                    myGrad.setColor(ColorUtil.getColorById(mContext, R.color.growth_card_status_wait));
                } else if ("1002".equals(status)) {
                    tv_mission_card_status.setText("进行中");
                    myGrad.setColor(ColorUtil.getColorById(mContext, R.color.growth_card_status_doing));
                } else if ("1003".equals(status)) {
                    tv_mission_card_status.setText("已完成");
                    myGrad.setColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
                } else if ("1004".equals(status)) {
                    tv_mission_card_status.setText("挂起");
                    myGrad.setColor(ColorUtil.getColorById(mContext, R.color.growth_card_status_hang));
                } else {
                    tv_mission_card_status.setVisibility(View.GONE);
                }
                // This runs for every non-empty status, including unknown codes whose badge is
                // hidden.
                tv_mission_card_status.setBackgroundDrawable(myGrad);
            }
        } else {
            // Both visibilities are set in each branch, so a recycled row never shows a badge left
            // over from a previous card.
            tv_mission_card_status.setVisibility(View.GONE);
            tv_mission_card_archive_status.setVisibility(View.VISIBLE);
            GradientDrawable myGrad = (GradientDrawable) tv_mission_card_archive_status.getBackground().mutate();

            myGrad.setColor(ColorUtil.getColorById(mContext, R.color.gray));
            tv_mission_card_archive_status.setBackgroundDrawable(myGrad);
        }

        return convertView;
    }
}
