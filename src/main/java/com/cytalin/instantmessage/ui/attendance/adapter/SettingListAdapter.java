/*
 * Displays attendance groups with their name, managers, members, organizations, work weekdays and
 * WiFi names, and deletes a group on request. Each list is flattened into one line by putting a
 * separator before every entry and then cutting off the first one. The delete icon opens a
 * confirmation HintDialog whose callback runs attendDelete, which posts the group key to the
 * server. The response goes to onsuccess, which removes the row or shows a failure toast.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.entity.AttMemberList;
import com.cytalin.instantmessage.ui.attendance.entity.AttOrganList;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.entity.WeekDayInfoEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WiFiEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class SettingListAdapter extends MyBaseAdapter<AttendanceGroupInfo> {

    /**
     * Holds the child views found once per inflated row, so rebinding skips the findViewById
     * calls.
     */
    public static class ViewHolder {
        TextView tv_attendgroupname;
        TextView tv_attendance_fzr;
        TextView tv_attendance_join;
        TextView tv_attendance_group_mems;
        TextView text_wifi_name;
        TextView text_banci;
        TextView text_week;
        ImageView delete;

    }

    public SettingListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.attendance_setting_list_item, parent, false);
            viewHolder.tv_attendgroupname = (TextView) convertView.findViewById(R.id.tv_attendgroupname);
            viewHolder.tv_attendance_fzr = (TextView) convertView.findViewById(R.id.tv_attendance_fzr);
            viewHolder.tv_attendance_join = (TextView) convertView.findViewById(R.id.tv_attendance_join);
            viewHolder.tv_attendance_group_mems = (TextView) convertView.findViewById(R.id.tv_attendance_group_mems);
            viewHolder.text_wifi_name = (TextView) convertView.findViewById(R.id.text_wifi_name);
            viewHolder.text_banci = (TextView) convertView.findViewById(R.id.text_banci);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AttendanceGroupInfo attendGroup = getItem(position);
        viewHolder.tv_attendgroupname.setText(attendGroup.getAttendgroupName());

        String kaoqinOrgan = "";
        // Example: organs A and B build ",A,B". The first comma is at index 0, so the substring is
        // "A,B". An empty list leaves "" and the cut is skipped.
        for (AttOrganList organ : attendGroup.getOrganList()) {
            kaoqinOrgan += ("," + organ.getOrganName());
        }
        if (!StringUtils.isEmpty(kaoqinOrgan))
            kaoqinOrgan = kaoqinOrgan.substring(kaoqinOrgan.indexOf(",") + 1);
        viewHolder.tv_attendance_group_mems.setText(kaoqinOrgan);

        String kaoqinJoinMem = "";
        for (AttMemberList mem : attendGroup.getUserList()) {
            kaoqinJoinMem += ("," + mem.getMemberName());
        }
        if (!StringUtils.isEmpty(kaoqinJoinMem))
            kaoqinJoinMem = kaoqinJoinMem.substring(kaoqinJoinMem.indexOf(",") + 1);
        viewHolder.tv_attendance_join.setText(kaoqinJoinMem);

        String fuzeRen = "";
        for (AttMemberList mem : attendGroup.getManagerList()) {
            fuzeRen += ("," + mem.getMemberName());
        }
        if (!StringUtils.isEmpty(fuzeRen))
            fuzeRen = fuzeRen.substring(fuzeRen.indexOf(",") + 1);
        viewHolder.tv_attendance_fzr.setText(fuzeRen);

        String banci = "";
        // Only weekdays whose workdayFlag equals "1" are included, joined with the enumeration
        // comma 、 rather than a plain comma.
        for (WeekDayInfoEntity week : attendGroup.getWeekdayList()) {
            if ("1".equals(week.getWorkdayFlag())) {
                banci += ("、" + week.getStrWeekday());
            }
        }
        if (!StringUtils.isEmpty(banci))
            banci = banci.substring(banci.indexOf("、") + 1);
        viewHolder.text_banci.setText(banci);

        String wifiName = "";
        for (WiFiEntity wifi : attendGroup.getWifiList()) {
            wifiName += ("," + wifi.getWifiName());
        }
        if (!StringUtils.isEmpty(wifiName))
            wifiName = wifiName.substring(wifiName.indexOf(",") + 1);
        viewHolder.text_wifi_name.setText(wifiName);

        // position is captured final at bind time and handed to the dialog callback, so the delete
        // targets the row this view showed when it was last bound.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HintDialog dialog = new HintDialog(mContext, "确定要删除该考勤组吗？", true);
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        attendDelete(position);
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * The request map comes from getParams_2 and is also passed to getorganid. groupId is then set
     * from the item's key before posting to DELATTGROUPCOMFIG.
     */
    private void attendDelete(final int position) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        final AttendanceGroupInfo item = getItem(position);
        params.put("groupId", item.getKeyId());

        new Request<BaseResponse>().loadDataPost(HttpConfig.DELATTGROUPCOMFIG, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse object) {
                // The index is looked up again from the item when the response arrives, instead of
                // reusing the bound position, so changes to the list made in the meantime are
                // taken into account.
                onsuccess(object, getPosition(item));
            }

            @Override
            public void onError() {
                // A network error is reported as a null response, which onsuccess turns into the
                // failure toast.
                onsuccess(null, -1);
            }
        });
    }

    /**
     * Removes the row only for a non-null, valid response with a non-negative position. A valid
     * response whose item is no longer found does nothing, and null or invalid responses show the
     * failure toast. mContext must be an Activity here because of the cast.
     */
    private void onsuccess(BaseResponse object, int position) {
        if (null != object) {
            if (object.isVaild()) {
                if (position >= 0) {
                    delete(position);
                }
            } else {
                ToastUtil.getInstance((Activity) mContext).show("删除失败");
            }
        } else {
            ToastUtil.getInstance((Activity) mContext).show("删除失败");
        }
    }
}
