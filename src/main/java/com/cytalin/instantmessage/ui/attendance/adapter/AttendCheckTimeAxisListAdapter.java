/*
 * Renders an attendance timeline in which each entry is either a check-in record (item type 1) or
 * a leave boundary (item type 0), and each kind has its own row layout. convertToView takes one
 * CheckTimeAxisEntity from the base adapter, inflates the matching layout and fills an
 * AxisViewHolder with its views. It then sets texts, badges and visibility from the entity's
 * string codes. Both row kinds draw the connecting line and the top and bottom date backgrounds
 * from the row's position against getCount(), so the first and last rows cap the axis. Tapping a
 * check-in row's field-work label opens OutWorkDaKaDetailActivity with the entity as the
 * "attendData" extra.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.attendance.activity.OutWorkDaKaDetailActivity;
import com.cytalin.instantmessage.ui.attendance.entity.AllPathFileId;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTimeAxisEntity;
import com.cytalin.instantmessage.ui.attendance.view.KaoQinViewGroupImageView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 打卡记录时间轴
 */
public class AttendCheckTimeAxisListAdapter extends MyBaseAdapter<CheckTimeAxisEntity> {

    /**
     * Hands the context to MyBaseAdapter, whose mInflater and mContext the rows below rely on.
     */
    public AttendCheckTimeAxisListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Only item types 1 and 0 are handled; for any other type nothing is inflated and the
        // passed-in convertView is returned as it came.
        final CheckTimeAxisEntity checkTimeAxisEntity = this.getItem(position);
        // A new holder is made on every call and never stored as a tag, because each row is
        // inflated afresh and so every view starts from its layout defaults rather than from a
        // previously bound entity.
        AxisViewHolder axisViewHolder = new AxisViewHolder();

        if (1 == checkTimeAxisEntity.getListItemType()) {
            // The check-in layout is inflated without looking at convertView, since the row kind
            // at a position can differ from that of the recycled view.
            convertView = mInflater.inflate(R.layout.attend_check_timeaxis_item, null);
            axisViewHolder.view_date_bg_top = convertView.findViewById(R.id.view_date_bg_top);
            axisViewHolder.view_date_bg_center = convertView.findViewById(R.id.view_date_bg_center);
            axisViewHolder.view_date_bg_bottom = convertView.findViewById(R.id.view_date_bg_bottom);

            axisViewHolder.view_line_check = convertView.findViewById(R.id.view_line_check);
            axisViewHolder.linear_axis = (LinearLayout) convertView.findViewById(R.id.linear_axis);
            axisViewHolder.tv_check_type = (TextView) convertView.findViewById(R.id.tv_check_type);
            axisViewHolder.tv_daka_time = (TextView) convertView.findViewById(R.id.tv_daka_time);
            axisViewHolder.tv_attend_time = (TextView) convertView.findViewById(R.id.tv_attend_time);
            axisViewHolder.iv_check_location_type = (ImageView) convertView.findViewById(R.id.iv_check_location_type);
            axisViewHolder.tv_check_location_name = (TextView) convertView.findViewById(R.id.tv_check_location_name);
            axisViewHolder.tv__daka_status = (TextView) convertView.findViewById(R.id.tv__daka_status);
            axisViewHolder.groupImageView = (KaoQinViewGroupImageView) convertView.findViewById(R.id.groupImageView);
            axisViewHolder.tv_remarks = (TextView) convertView.findViewById(R.id.tv_remarks);
            axisViewHolder.tv_check_out_flag = (TextView) convertView.findViewById(R.id.tv_check_out_flag);

            // The field-work label appears only when recordFlag is exactly "2"; null, empty or any
            // other value hides it.
            String checkinFlag = checkTimeAxisEntity.getRecordFlag();

            if (!StringUtils.isEmpty(checkinFlag)) {
                if ("2".equals(checkinFlag)) {
                    axisViewHolder.tv_check_out_flag.setText("外勤打卡");
                    axisViewHolder.tv_check_out_flag.setBackgroundResource(R.drawable.daka_green);
                    axisViewHolder.tv_check_out_flag.setVisibility(View.VISIBLE);
                } else {
                    axisViewHolder.tv_check_out_flag.setVisibility(View.GONE);
                }
            } else {
                axisViewHolder.tv_check_out_flag.setVisibility(View.GONE);
            }

            // The listener is attached even when the label is hidden, and it captures the final
            // entity so the detail screen receives this row's own record.
            axisViewHolder.tv_check_out_flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(
                            new Intent(mContext, OutWorkDaKaDetailActivity.class)
                                    .putExtra("attendData", checkTimeAxisEntity)
                    );
                }
            });

            // checkinType "1", "2" and "3" choose the one-character badge and the two time
            // prefixes (on-duty, off-duty, sign-in); any other code leaves all three empty, so the
            // badge is blank and the time line shows only the formatted time.
            String checkinType = checkTimeAxisEntity.getCheckinType();
            String checkTypeValue = "";
            String checkTimeRemarks = "";
            String checkinTimeRemarks = "";
            if ("1".equals(checkinType)) {
                checkTypeValue = "上";
                checkTimeRemarks = "上班时间";
                checkinTimeRemarks = "打卡时间";
            } else if ("2".equals(checkinType)) {
                checkinTimeRemarks = "打卡时间";
                checkTypeValue = "下";
                checkTimeRemarks = "下班时间";
            } else if ("3".equals(checkinType)) {
                checkTypeValue = "签";
                checkTimeRemarks = "签到时间";
                checkinTimeRemarks = "签到时间";
            }

            axisViewHolder.tv_check_type.setText(checkTypeValue);
            // Only hour and minute of checkinTime are shown, because it is formatted with the
            // HH:mm pattern after the type's check-time prefix.
            axisViewHolder.tv_daka_time.setText(checkinTimeRemarks + CalendarUtil.StringFormat(checkTimeAxisEntity.getCheckinTime(), "HH:mm"));
            // The scheduled time appears in parentheses after the type's schedule prefix, e.g.
            // type "2" with attendanceTime 18:00 shows the off-duty prefix and 18:00 inside the
            // brackets; with no attendanceTime the line is hidden.
            String attendTime = checkTimeAxisEntity.getAttendanceTime();
            if (!StringUtils.isEmpty(attendTime)) {
                axisViewHolder.tv_attend_time.setVisibility(View.VISIBLE);
                axisViewHolder.tv_attend_time.setText("(" + checkTimeRemarks + attendTime + ")");
            } else {
                axisViewHolder.tv_attend_time.setVisibility(View.GONE);
            }

            // A Wi-Fi name takes precedence over a location name, so when both are set only the
            // Wi-Fi icon and text appear; when neither is set only the icon is hidden and the name
            // text keeps its layout default.
            String wifiName = checkTimeAxisEntity.getWifiName();
            String locationName = checkTimeAxisEntity.getLocation();
            if (!StringUtils.isEmpty(wifiName)) {
                axisViewHolder.iv_check_location_type.setVisibility(View.VISIBLE);
                axisViewHolder.iv_check_location_type.setImageResource(R.drawable.wifi_kaoqin);
                axisViewHolder.tv_check_location_name.setVisibility(View.VISIBLE);
                axisViewHolder.tv_check_location_name.setText("Wi-Fi考勤范围: " + wifiName);
            } else if (!StringUtils.isEmpty(locationName)) {
                axisViewHolder.iv_check_location_type.setVisibility(View.VISIBLE);
                axisViewHolder.iv_check_location_type.setImageResource(R.drawable.list_location);
                axisViewHolder.tv_check_location_name.setVisibility(View.VISIBLE);
                axisViewHolder.tv_check_location_name.setText("位置考勤范围: " + locationName);
            } else {
                axisViewHolder.iv_check_location_type.setVisibility(View.GONE);
            }

            // Status "1" gets the normal badge, "2" the late badge and "3" the early-leave badge,
            // the last two sharing the orange background; any other status hides the badge.
            String checkStatus = checkTimeAxisEntity.getCheckinStatus();
            if ("1".equals(checkStatus)) {
                axisViewHolder.tv__daka_status.setText("正常");
                axisViewHolder.tv__daka_status.setBackgroundResource(R.drawable.daka_shang);
                axisViewHolder.tv__daka_status.setVisibility(View.VISIBLE);
            } else if ("3".equals(checkStatus)) {
                axisViewHolder.tv__daka_status.setText("早退");
                axisViewHolder.tv__daka_status.setBackgroundResource(R.drawable.daka_orange);
                axisViewHolder.tv__daka_status.setVisibility(View.VISIBLE);
            } else if ("2".equals(checkStatus)) {
                axisViewHolder.tv__daka_status.setText("迟到");
                axisViewHolder.tv__daka_status.setBackgroundResource(R.drawable.daka_orange);
                axisViewHolder.tv__daka_status.setVisibility(View.VISIBLE);
            } else {
                axisViewHolder.tv__daka_status.setVisibility(View.GONE);
            }

            // Remarks are shown only when non-empty; otherwise the line is removed from the
            // layout.
            String remarks = checkTimeAxisEntity.getRemarks();
            if (!StringUtils.isEmpty(remarks)) {
                axisViewHolder.tv_remarks.setText(remarks);
                axisViewHolder.tv_remarks.setVisibility(View.VISIBLE);
            } else {
                axisViewHolder.tv_remarks.setVisibility(View.GONE);
            }


            // A photoId wins over signinPhotoList: it becomes a one-element list whose path joins
            // HttpConfig.ATTENDANCE_IP, /api/upload/img/ and the id. Failing that, a non-empty
            // photo list goes through setImageDatas, and with neither the image group is hidden.
            String photoId = checkTimeAxisEntity.getPhotoId();

            if (!StringUtils.isEmpty(photoId)) {
                axisViewHolder.groupImageView.setVisibility(View.VISIBLE);
                List<AllPathFileId> datas = new ArrayList<AllPathFileId>();
                datas.add(new AllPathFileId(HttpConfig.ATTENDANCE_IP + "/api/upload/img/"+ photoId));
                axisViewHolder.groupImageView.setallPathFileIdsDatas(datas);
            } else if (checkTimeAxisEntity.getSigninPhotoList() != null && checkTimeAxisEntity.getSigninPhotoList().size() > 0) {
                axisViewHolder.groupImageView.setVisibility(View.VISIBLE);
                axisViewHolder.groupImageView.setImageDatas(checkTimeAxisEntity.getSigninPhotoList());
            } else {
                axisViewHolder.groupImageView.setVisibility(View.GONE);
            }
            // The connector line below the node is dropped on the last row so the axis ends there.
            if (position == this.getCount() - 1) {
                axisViewHolder.view_line_check.setVisibility(View.GONE);
            } else {
                axisViewHolder.view_line_check.setVisibility(View.VISIBLE);
            }

            // The top background shows only on the first row and the bottom one only on the last.
            // A one-item list takes the first branch, so it shows the top piece, hides the bottom
            // one and, from the check above, has no line.
            if (position == 0) {
                axisViewHolder.view_date_bg_top.setVisibility(View.VISIBLE);
                axisViewHolder.view_date_bg_bottom.setVisibility(View.GONE);
            } else {
                if (position == this.getCount() - 1) {
                    axisViewHolder.view_date_bg_top.setVisibility(View.GONE);
                    axisViewHolder.view_date_bg_bottom.setVisibility(View.VISIBLE);
                } else {
                    axisViewHolder.view_date_bg_top.setVisibility(View.GONE);
                    axisViewHolder.view_date_bg_bottom.setVisibility(View.GONE);

                }
            }
        } else if (checkTimeAxisEntity.getListItemType() == 0) {
            // The leave layout gets the same axis views plus its own leave fields; the check-in
            // fields of the holder stay null.
            convertView = mInflater.inflate(R.layout.attend_leave_timeaxis_item, null);

            axisViewHolder.view_date_bg_top = convertView.findViewById(R.id.view_date_bg_top);
            axisViewHolder.view_date_bg_center = convertView.findViewById(R.id.view_date_bg_center);
            axisViewHolder.view_date_bg_bottom = convertView.findViewById(R.id.view_date_bg_bottom);

            axisViewHolder.view_line_check = convertView.findViewById(R.id.view_line_check);
            axisViewHolder.linear_leave_axis = (LinearLayout) convertView.findViewById(R.id.linear_leave_axis);
            axisViewHolder.tv_leave_type = (TextView) convertView.findViewById(R.id.tv_leave_type);
            axisViewHolder.tv_leave_starttime = (TextView) convertView.findViewById(R.id.tv_leave_starttime);
            axisViewHolder.tv_leave_endtime = (TextView) convertView.findViewById(R.id.tv_leave_endtime);
            axisViewHolder.tv_leave_reason = (TextView) convertView.findViewById(R.id.tv_leave_reason);
            axisViewHolder.tv_leave_status = (TextView) convertView.findViewById(R.id.tv_leave_status);

            // On every leave row the centre date background is recoloured to the leave shade,
            // which marks leave entries on the shared axis.
            axisViewHolder.view_date_bg_center.setBackgroundColor(mContext.getResources().getColor(R.color.time_axis_leave_light));

            String checkType = checkTimeAxisEntity.getLeaveTypeName();
            if (!StringUtils.isEmpty(checkType)) {
                checkType = checkType.substring(0, 1);
            }
            // The badge is the same fixed text on every leave row.
            axisViewHolder.tv_leave_type.setText("假");

            //请假开始: start
            //请假结束: end
            String startOrEndFlag = checkTimeAxisEntity.getStartOrEndFlag();
            // A "start" row shows the start time (pattern MM-dd HH:mm) and the reason, and an
            // "end" row shows the end time and hides the reason. For any other flag no visibility
            // is set here, so these views keep their layout defaults.
            if ("start".equals(startOrEndFlag)) {
                axisViewHolder.tv_leave_starttime.setVisibility(View.VISIBLE);
                axisViewHolder.tv_leave_endtime.setVisibility(View.GONE);
                axisViewHolder.tv_leave_starttime.setText("开始时间: " + CalendarUtil.StringFormat(checkTimeAxisEntity.getStartTime(), "MM-dd HH:mm"));
                axisViewHolder.tv_leave_reason.setText("理由: " + checkTimeAxisEntity.getReason());
                axisViewHolder.tv_leave_reason.setVisibility(View.VISIBLE);
            } else if ("end".equals(startOrEndFlag)) {
                axisViewHolder.tv_leave_reason.setVisibility(View.GONE);
                axisViewHolder.tv_leave_starttime.setVisibility(View.GONE);
                axisViewHolder.tv_leave_endtime.setVisibility(View.VISIBLE);
                axisViewHolder.tv_leave_endtime.setText("截止时间: " + CalendarUtil.StringFormat(checkTimeAxisEntity.getEndTime(), "MM-dd HH:mm"));
            }


            // applyStatusName is displayed as given, without the code-to-label mapping used for
            // check-in status.
            String checkStatus = checkTimeAxisEntity.getApplyStatusName();
            axisViewHolder.tv_leave_status.setText(checkStatus);


            // The same first-row and last-row rules as the check-in branch are applied, so leave
            // and check-in rows join into one continuous axis.
            if (position == this.getCount() - 1) {
                axisViewHolder.view_line_check.setVisibility(View.GONE);
            } else {
                axisViewHolder.view_line_check.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                axisViewHolder.view_date_bg_top.setVisibility(View.VISIBLE);
                axisViewHolder.view_date_bg_bottom.setVisibility(View.GONE);
            } else {
                if (position == this.getCount() - 1) {
                    axisViewHolder.view_date_bg_top.setVisibility(View.GONE);
                    axisViewHolder.view_date_bg_bottom.setVisibility(View.VISIBLE);
                } else {
                    axisViewHolder.view_date_bg_top.setVisibility(View.GONE);
                    axisViewHolder.view_date_bg_bottom.setVisibility(View.GONE);

                }
            }
        }

        return convertView;
    }

    /**
     * Holds the views of both row layouts; each call fills only the fields of the layout it
     * inflated and leaves the other kind's fields null.
     */
    private static final class AxisViewHolder {
        TextView tv_check_type, tv_daka_time, tv_attend_time, tv_check_location_name, tv__daka_status, tv_remarks, tv_check_out_flag;
        ImageView iv_check_location_type;
        View view_line_check, view_date_bg_top, view_date_bg_center, view_date_bg_bottom;
        KaoQinViewGroupImageView groupImageView;
        LinearLayout linear_axis;

        TextView tv_leave_type, tv_leave_starttime, tv_leave_endtime, tv_leave_reason,
                tv_leave_status;
        LinearLayout linear_leave_axis;

    }
}
