/*
 * Renders one row of a member ranking list: an avatar, a name, an organisation, a rank label and a
 * figure whose meaning depends on the ranking type. The type string given to the constructor picks
 * which MemberRank field fills text_hour. For the late ranking, the optional from value chooses
 * between minutes and counts. The rank label comes only from the row position, so the list must
 * arrive already sorted.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.MemberRank;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MemberRankListAdapter extends MyBaseAdapter<MemberRank>{

    private String type;//区分排行榜类型

    private String from;//区分从哪里来的

    public MemberRankListAdapter(Context context,String type) {
        super(context);
        this.type=type;
    }
    /**
     * The two-argument constructor leaves from null, and a null from sends a late ranking down the
     * count branch.
     */
    public MemberRankListAdapter(Context context,String type,String from) {
        this(context,type);
        this.from=from;
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.attmemberranklist_item, parent, false);
        }
        ImageView riv_tou = ViewHolder.get(convertView, R.id.riv_one);
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_view = ViewHolder.get(convertView, R.id.text_view);
        TextView text_deparment = ViewHolder.get(convertView, R.id.text_deparment);
        TextView text_hour = ViewHolder.get(convertView, R.id.text_hour);
        MemberRank rank = getItem(position);
        text_name.setText(rank.memberName);
        text_deparment.setText(rank.organName);
        // Only late, early and diligent are handled; any other type writes nothing into text_hour.
        if("late".equals(type)){
            // When from is statDay, a late row shows lateDuration with the minutes suffix, so 12
            // gives 12分钟. Otherwise it shows lateCount with the times suffix, so 3 gives 3次. Empty
            // values show 0 in the same unit.
            if("statDay".equals(from)) {
                if (!StringUtils.isEmpty(rank.lateDuration)) {
                    text_hour.setText(rank.lateDuration + "分钟");
                } else {
                    text_hour.setText("0分钟");
                }
            }else{
                if (!StringUtils.isEmpty(rank.lateCount)) {
                    text_hour.setText(rank.lateCount + "次");
                } else {
                    text_hour.setText("0次");
                }
            }

        }else if("early".equals(type)){
            // Shows checkinTime as given, with no suffix; an empty value sets an empty string, so
            // a reused row does not keep an earlier time.
            if(!StringUtils.isEmpty(rank.checkinTime)) {
                text_hour.setText(rank.checkinTime);
            }else{
                text_hour.setText("");
            }

        }else if("diligent".equals(type)){
            // Wraps avgDuration in the average-hours label, so 7.5 gives 平均工时：7.5小时, and an empty
            // value shows 0 hours.
            if(!StringUtils.isEmpty(rank.avgDuration)){
                text_hour.setText("平均工时："+rank.avgDuration+"小时");
            }else{
                text_hour.setText("平均工时：0小时");
            }
        }

        // Uses ranklistImgOption rather than the user-logo options that the other adapters in this
        // document use.
        ImageLoader.getInstance().displayImage(
                rank.memberPhoto, riv_tou, InstantMessageApplication.ranklistImgOption);
        // Positions 0 to 9 get a two-digit label from 01 to 10. The first three are coloured red,
        // orange and green, and every later row is gray.
        switch (position) {
            case 0:
                text_view.setText("01");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.red));
                break;
            case 1:
                text_view.setText("02");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.orange));
                break;
            case 2:
                text_view.setText("03");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.green));
                break;
            case 3:
                text_view.setText("04");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.gray));
                break;
            case 4:
                text_view.setText("05");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.gray));
                break;
            case 5:
                text_view.setText("06");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.gray));
                break;
            case 6:
                text_view.setText("07");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.gray));
                break;
            case 7:
                text_view.setText("08");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.gray));
                break;
            case 8:
                text_view.setText("09");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.gray));
                break;
            case 9:
                text_view.setText("10");
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.gray));
                break;
            // From the eleventh row on, the one-based rank is shown without padding, so position 10
            // shows "11".
            default:
                text_view.setText("" + (position + 1));
                text_view.setTextColor(ColorUtil.getColorById(
                        mContext, R.color.gray));
                break;
        }
        return convertView;
    }
}
