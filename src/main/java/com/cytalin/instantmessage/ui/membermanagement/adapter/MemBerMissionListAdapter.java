/*
 * Binds one row per mission entity. Each row shows the board name, the used time, the card name, a
 * begin-end date range, a nested list of the mission's reports, and either an archive marker or a
 * card status badge. Row views are found through ViewHolder on either a recycled or a newly
 * inflated row. The archive marker takes priority over the status. A non-empty archive value other
 * than "0" hides the status block. Otherwise, a status code from 1001 to 1004 chooses the label
 * and icon, and an empty or unknown code hides the block.
 */
package com.cytalin.instantmessage.ui.membermanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemMissionEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class MemBerMissionListAdapter extends MyBaseAdapter<MemMissionEntity> {

    public MemBerMissionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MemMissionEntity mission = getItem(position);
        if(convertView == null){
            // The row is inflated against the parent so it gets the parent's layout params, but it
            // is not attached, because the list attaches rows itself.
            convertView = mInflater.inflate(R.layout.mem_mission_item, parent,false);
        }
        RelativeLayout layout = ViewHolder.get(convertView, R.id.relat_title);
        TextView tv_mission_board = ViewHolder.get(convertView, R.id.tv_mission_board);
        TextView tv_mission_workinghour = ViewHolder.get(convertView, R.id.tv_mission_workinghour);
        TextView tv_mission_riqi = ViewHolder.get(convertView, R.id.tv_mission_riqi);
        TextView text_title = ViewHolder.get(convertView, R.id.text_title);
        TextView tv_mission_card_status = ViewHolder.get(convertView, R.id.tv_mission_card_status);
        TextView tv_mission_card_archive_status = ViewHolder.get(convertView,R.id.tv_mission_card_archive_status);
        ImageView iv_card_status = ViewHolder.get(convertView,R.id.iv_card_status);
        ImageView iv_mission_card_archive_status = ViewHolder.get(convertView,R.id.iv_card_archive_status);
        ListViewForScrollView listview_baogao = ViewHolder.get(convertView, R.id.listview_baogao);
        LinearLayout linear_mission_card_archive_status = ViewHolder.get(convertView,R.id.linear_mission_card_archive_status);
        LinearLayout linear_tv_mission_card_status = ViewHolder.get(convertView,R.id.linear_tv_mission_card_status);
        // A new nested adapter is created on every bind and filled with only this mission's
        // reports. The field below holds only the adapter made most recently.
        GrowthReportListAdapter = new MemMissionListAdapter(mContext);
        listview_baogao.setAdapter(GrowthReportListAdapter);
        GrowthReportListAdapter.addData(mission.getReportList());
        tv_mission_board.setText(mission.getBoardName());
        tv_mission_workinghour.setText(mission.getUsedTime());
        text_title.setText(mission.getCardName());
        // This stops the nested list from taking focus away from the outer row.
        listview_baogao.setFocusable(false);
        String cardBegin = mission.getCardBegin();
        String cardEnd = mission.getCardEnd();
        // A missing date becomes "未知" on its own side. For example, a card with only a begin date
        // shows "<begin>-未知".
        if (StringUtils.isEmpty(cardBegin)){
            cardBegin= "未知";
        }
        if (StringUtils.isEmpty(cardEnd)){
            cardEnd = "未知";
        }
        tv_mission_riqi.setText(cardBegin + "-" + cardEnd);
        String cardStatus = mission.getCardStatus();
        String archiveStatus = mission.getArchive();
        // Both status blocks are set on every bind, so a recycled row never keeps the previous
        // mission's visibility. For archive "1" the status is hidden whatever cardStatus holds.
        if (!StringUtils.isEmpty(archiveStatus) && !"0".equals(archiveStatus)){
            linear_tv_mission_card_status.setVisibility(View.GONE);
            linear_mission_card_archive_status.setVisibility(View.VISIBLE);
        }else{
            linear_mission_card_archive_status.setVisibility(View.GONE);

            if(StringUtils.isEmpty(cardStatus)){
                linear_tv_mission_card_status.setVisibility(View.GONE);
            }else{
                linear_tv_mission_card_status.setVisibility(View.VISIBLE);

                // Status codes map to labels and icons: 1001 is 待办, 1002 is 进行中, 1003 is 已完成 and
                // 1004 is 挂起.
                if("1001".equals(cardStatus)){
                    tv_mission_card_status.setText("待办");
                    iv_card_status.setImageResource(R.drawable.member_list_daiban);
                }else if("1002".equals(cardStatus)){
                    tv_mission_card_status.setText("进行中");
                    iv_card_status.setImageResource(R.drawable.member_list_jinxingzhong);
                }else if("1003".equals(cardStatus)){
                    tv_mission_card_status.setText("已完成");
                    iv_card_status.setImageResource(R.drawable.member_list_yiwancheng);
                }else if("1004".equals(cardStatus)){
                    tv_mission_card_status.setText("挂起");
                    iv_card_status.setImageResource(R.drawable.list_type_hang);
                }else{
                    // Any other non-empty code, such as "1005", hides the status block.
                    linear_tv_mission_card_status.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }
    private MemMissionListAdapter GrowthReportListAdapter;

}
