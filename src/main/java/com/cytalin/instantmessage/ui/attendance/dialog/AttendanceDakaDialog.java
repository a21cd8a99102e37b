/*
 * Centered confirmation dialog for a late or early-leave attendance check. The caller passes the
 * kind of check to the constructor, and passes the server time and a parameter map through
 * setdata. initView reads both to show the time and the check location or Wi-Fi. Tapping the image
 * opens the watermark camera for a result, and setImageData later shows the uploaded photo and
 * writes its id into the same map. OK returns the typed remark through tipCloseAndReturn.
 */
package com.cytalin.instantmessage.ui.attendance.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.attachment.activity.WaterCameraActivity;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * 考勤打卡
 */
public class AttendanceDakaDialog extends BaseDialog {
    /**
     * Expected values are "type_late" or "type_early"; any other value leaves the heading text
     * from the layout.
     */
    private String dialogStr;
    private TextView tv_daka_time_type, tv_daka_location_type, tv_daka_location, tv_daka_cancel, tv_daka_ok,
            tv_daka_time;
    private ImageView iv_img;
    /**
     * Held by reference, not copied, so the photoId written by setImageData is visible to the
     * caller that supplied the map.
     */
    private Map<String, String> map;
    private EditText edit_daka_remark;
    private String locationType, location, sytemTime;

    public AttendanceDakaDialog(Context context,String dialogStr) {
        super(context, R.layout.attendancedialog_leaveearly, R.style.gray_bg_style, Gravity.CENTER, false, true);
        this.dialogStr = dialogStr;
    }

    /**
     * Must be called before initView runs, because initView reads map and sytemTime; a null map
     * there throws NullPointerException.
     */
    public void setdata(String sytemTime ,Map<String, String> map) {
        this.sytemTime = sytemTime ;
        this.map = map;
    }

    @Override
    public void initView(View dialog) {
        iv_img = (ImageView) dialog.findViewById(R.id.iv_img);
        tv_daka_time_type = (TextView) dialog.findViewById(R.id.tv_daka_time_type);
        tv_daka_time = (TextView) dialog.findViewById(R.id.tv_daka_time);
        tv_daka_location_type = (TextView) dialog.findViewById(R.id.tv_daka_location_type);
        tv_daka_location = (TextView) dialog.findViewById(R.id.tv_daka_location);
        tv_daka_cancel = (TextView) dialog.findViewById(R.id.tv_daka_cancel);
        tv_daka_ok = (TextView) dialog.findViewById(R.id.tv_daka_ok);
        edit_daka_remark = (EditText) dialog.findViewById(R.id.edit_daka_remark);
        tv_daka_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
        tv_daka_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the remark text is returned; the location and photo data stay in the
                // caller's map.
                tipCloseAndReturn(edit_daka_remark.getText().toString());
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mContext must be an Activity, since it is cast to call startActivityForResult
                // with INTENT_REQUEST_1066. The extras carry the server time, its HH:mm form, and
                // the location type and name resolved below in initView.
                Intent it = new Intent(mContext, WaterCameraActivity.class);
                it.putExtra("systemTime", sytemTime);
                it.putExtra("systemHHMM", CalendarUtil.StringFormat(sytemTime, "HH:mm"));
                it.putExtra("locationType", locationType);
                it.putExtra("location", location);
                ((Activity)mContext).startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1066);
            }
        });
        // A rangeType of "1" takes the name from the "location" key, and "2" takes it from
        // "wifiName". Any other value leaves location unset and the type label empty.
        locationType = map.get("rangeType");
        String locationTypeStr = "";
        if ("1".equals(locationType)) {
            locationTypeStr = "打卡地点";
            // 地点
            location = map.get("location");
        } else if ("2".equals(locationType)) {
            locationTypeStr = "打卡Wi-Fi";
            // Wi-Fi名称
            location = map.get("wifiName");
        }
        // Shows the server time supplied through setdata, not the device clock, formatted as
        // HH:mm.
        tv_daka_time.setText(CalendarUtil.StringFormat(sytemTime, "HH:mm"));
        tv_daka_location.setText(location);
        tv_daka_location_type.setText(locationTypeStr);
        if ("type_late".equals(dialogStr)) {
            tv_daka_time_type.setText("确定要打迟到卡吗?");
        } else if ("type_early".equals(dialogStr)) {
            tv_daka_time_type.setText("确定要打早退卡吗?");
        }
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DisplayUtil.widthPixels * 0.7);
        return params;
    }

    public void setImageData(UploadFile img) {
        ImageLoader.getInstance().displayImage(img.filePath, iv_img, InstantMessageApplication.imgDisplayImgOption);
        // Written into the caller's map so the photo id travels with the check parameters.
        // setImageData must follow both setdata and initView, or map or iv_img is null.
        map.put("photoId", img.fileId);

    }

}
