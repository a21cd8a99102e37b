/*
 * Builds each row of an attendance clock-in list from SchedulingEntity records. convertToView
 * inflates or reuses a row with its MyViewHolder, hides the divider on the last row, then hands
 * the holder to checkin. checkin sets the shift type, photo and remarks, clock time, location icon
 * and status badge, and for missing punches tints a mutated copy of the makeup button's
 * GradientDrawable. Tapping that button opens the makeup detail screen when a record exists, or
 * the makeup application screen with the entity and the time given to setSelectTime.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.attachment.activity.PictureShowDialog;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBuKaDetailActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBukaActivity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.SchedulingEntity;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批列表
 */
public class ApprovalDaKaAdapter extends MyBaseAdapter<SchedulingEntity> {
	public ApprovalDaKaAdapter(Context context) {
		super(context);
	}

	/**
	 * Time string sent as the "selecttime" extra when the makeup application screen opens; it
	 * stays null until setSelectTime runs.
	 */
	private String selecttime;

	public void setSelectTime(String time) {
		selecttime = time;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// Final because the click listener built below reads recordFlag and repairId from this
		// entity and passes the entity itself.
		final SchedulingEntity attendanceLogList = getItem(position);
		MyViewHolder holder;
		// Only a newly inflated row runs the findViewById lookups; the holder is stored as the
		// view's tag, so a reused row gets the same references back from getTag.
		if (convertView == null) {
			holder = new MyViewHolder();
			convertView = mInflater.inflate(R.layout.approval_adapter_daka_layout,
					parent, false);
			holder.dakaTime = (TextView) convertView.findViewById(R.id.dakaTime);
			holder.linear_photo = (LinearLayout) convertView.findViewById(R.id.linear_photo);
			holder.statusTextInfo = (TextView) convertView.findViewById(R.id.statusTextInfo);
			holder.realshangxiabanTime = (TextView) convertView.findViewById(R.id.realshangxiabanTime);
			holder.setshangxiabanTime = (TextView) convertView.findViewById(R.id.setshangxiabanTime);
			holder.tv_daka_status = (TextView) convertView.findViewById(R.id.tv_daka_status);
			holder.tv_check_type = (TextView) convertView.findViewById(R.id.tv_check_type);
			holder.wifikaoqin = (ImageView) convertView.findViewById(R.id.wifiKaoqin);
			holder.line = convertView.findViewById(R.id.line);
			holder.bukaLeftText = (TextView) convertView.findViewById(R.id.bukaLeftText);
			holder.bukaStausText = (TextView) convertView.findViewById(R.id.bukaStausText);
			holder.buka_apply_linear = (LinearLayout) convertView.findViewById(R.id.buka_apply_linear);
			holder.image_view = (ImageView) convertView.findViewById(R.id.image_view);
			holder.text_view = (TextView) convertView.findViewById(R.id.text_view);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		// mutate() gives this background its own drawable state, so the fill and stroke set in
		// checkin do not spread to other views using the same resource; the layout must give
		// buka_apply_linear a GradientDrawable background, or this cast fails.
		GradientDrawable myGrad = (GradientDrawable) holder.buka_apply_linear.getBackground().mutate();
		// The divider is hidden only under the last row; with 3 items, positions 0 and 1 show it
		// and position 2 hides it.
		if (position == getCount() - 1) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		// checkin changes myGrad's fill and stroke only on the missing-punch path (checkStatus
		// "4"); for the other statuses it hides the button instead.
		checkin(position, holder, attendanceLogList, myGrad);
		// Puts the mutated drawable back as the background once checkin has set its color and
		// stroke.
		holder.buka_apply_linear.setBackgroundDrawable(myGrad);
		// A new listener is attached on every bind, so it refers to the entity at this position
		// and not to the one the reused row showed before.
		holder.buka_apply_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// recordFlag "1" sends repairId to ApprovalBuKaDetailActivity; any other value,
				// null included, sends the whole entity and selecttime to ApprovalBukaActivity, so
				// SchedulingEntity must be a type putExtra accepts.
				if ("1".equals(attendanceLogList.recordFlag)) {
					mContext.startActivity(new Intent(mContext, ApprovalBuKaDetailActivity.class).putExtra("keyid", attendanceLogList.repairId));
				} else {
					mContext.startActivity(new Intent(mContext, ApprovalBukaActivity.class).putExtra("workinfo", attendanceLogList).putExtra("selecttime",selecttime));
				}
			}
		});
		return convertView;
	}

	/**
	 * Fills one row in four separate steps keyed on string codes: checkType, photoId,
	 * locationType, then checkStatus. Codes are compared as "1".equals(field), so a null field
	 * falls through to the later branches instead of throwing.
	 */
	private void checkin(int position, MyViewHolder holder, final SchedulingEntity attendanceLogList, GradientDrawable myGrad) {
		// 根据checkType判断是上班卡还是下班卡
		if ("1".equals(attendanceLogList.checkType)) {
			holder.setshangxiabanTime.setText("(上班时间" + attendanceLogList.attendanceTime + ")");
			holder.tv_check_type.setText("上");
			holder.tv_check_type.setBackgroundResource(R.drawable.daka_shang);
		} else if ("2".equals(attendanceLogList.checkType)) {
			holder.setshangxiabanTime.setText("(下班时间" + attendanceLogList.attendanceTime + ")");
				holder.tv_check_type.setBackgroundResource(R.drawable.daka_xia);
			holder.tv_check_type.setText("下");
		}
		//显示打卡图片和备注信息
		if (!StringUtils.isEmpty(attendanceLogList.photoId)) {
			holder.linear_photo.setVisibility(View.VISIBLE);
			// The image URL is ATTENDANCE_IP followed by "/api/upload/img/" and the photoId,
			// loaded with the application's shared display options.
			ImageLoader.getInstance().displayImage(HttpConfig.ATTENDANCE_IP+"/api/upload/img/"+attendanceLogList.photoId, 
					holder.image_view, InstantMessageApplication.imgDisplayImgOption);
			holder.text_view.setText(attendanceLogList.remarks);
			
			//点击图片查看大图
			holder.image_view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Wraps the same URL in a one-item CardPhoto list and opens PictureShowDialog
					// at index 0 to show the full-size picture.
					List<CardPhoto> list = new ArrayList<CardPhoto>();
					CardPhoto photo = new CardPhoto();
					photo.setOldPhotoPath(HttpConfig.ATTENDANCE_IP+"/api/upload/img/"+attendanceLogList.photoId);
					list.add(photo);
					new PictureShowDialog(mContext, list, false, 0).tipShow(null);
				}
			});
		}else {
			// An empty photoId hides the whole photo and remarks area.
			holder.linear_photo.setVisibility(View.GONE);
		}
		// An empty checkTime shows "无" (none) instead of a blank field.
		holder.realshangxiabanTime.setText(StringUtils.isEmpty(attendanceLogList.checkTime) ? "无" : attendanceLogList.checkTime);
		// 根据locationType判断打卡类型是wifi还是地址
		if ("1".equals(attendanceLogList.locationType)) {
			// Type "1" shows the list_location icon and type "2" the wifi_kaoqin icon; both write
			// locationName next to it.
			holder.wifikaoqin.setVisibility(View.VISIBLE);
			holder.wifikaoqin.setBackgroundResource(R.drawable.list_location);
			holder.statusTextInfo.setText(attendanceLogList.locationName);
		} else if ("2".equals(attendanceLogList.locationType)) {
			holder.wifikaoqin.setVisibility(View.VISIBLE);
			holder.wifikaoqin.setBackgroundResource(R.drawable.wifi_kaoqin);
			holder.statusTextInfo.setText(attendanceLogList.locationName);
		} else {
			// Any other locationType, null included, hides the icon and clears the text, so a
			// reused row shows no earlier location.
			holder.wifikaoqin.setVisibility(View.GONE);
			holder.statusTextInfo.setText("");
		}
		// 根据checkStatus判断当前打卡是迟到等还是正常
		if ("1".equals(attendanceLogList.checkStatus)) {
			// Statuses "1" to "3" (normal, late, early leave) each set a badge and hide the makeup
			// button; only "4" shows it.
			holder.tv_daka_status.setText("正常");
			holder.tv_daka_status.setBackgroundResource(R.drawable.daka_shang);
			holder.buka_apply_linear.setVisibility(View.GONE);
		} else if ("2".equals(attendanceLogList.checkStatus)) {
			holder.tv_daka_status.setText("迟到");
			holder.tv_daka_status.setBackgroundResource(R.drawable.daka_orange);
			holder.buka_apply_linear.setVisibility(View.GONE);
		} else if ("3".equals(attendanceLogList.checkStatus)) {
			holder.tv_daka_status.setText("早退");
			holder.tv_daka_status.setBackgroundResource(R.drawable.daka_orange);
			holder.buka_apply_linear.setVisibility(View.GONE);
		} else if ("4".equals(attendanceLogList.checkStatus)) {
			// Status "4" is a missing punch: the button is shown and its look depends on
			// recordFlag and repairStatus. For example, recordFlag "1" with repairStatus "2" gives
			// a white button with a green stroke reading "审批通过", and the badge returns to "正常".
			holder.buka_apply_linear.setVisibility(View.VISIBLE);
			if ("1".equals(attendanceLogList.recordFlag)) {
				// The white fill is set only when a record exists; the no-record branch below
				// changes just the stroke and keeps the drawable's current fill.
				myGrad.setColor(ColorUtil.getColorById(mContext, R.color.white));
				if ("1".equals(attendanceLogList.repairStatus)) {
					holder.bukaLeftText.setText("补卡 ·");
					holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext, R.color.black));
					holder.bukaStausText.setText("审批中");
					holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext, R.color.yellow));
					// The stroke width is the DIMEN_1DP dimension and its color matches the status
					// text, yellow while the approval is pending.
					myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.yellow));
					holder.tv_daka_status.setText("缺卡");
					holder.tv_daka_status.setBackgroundResource(R.drawable.daka_orange);
				} else if ("2".equals(attendanceLogList.repairStatus)) {
					holder.bukaLeftText.setText("补卡 ·");
					holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext, R.color.black));
					holder.bukaStausText.setText("审批通过");
					holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext, R.color.green));
					myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.green));
					holder.tv_daka_status.setText("正常");
					holder.tv_daka_status.setBackgroundResource(R.drawable.daka_shang);
				} else if ("3".equals(attendanceLogList.repairStatus)) {
					holder.bukaLeftText.setText("补卡 ·");
					holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext, R.color.black));
					holder.bukaStausText.setText("审批未通过");
					holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext, R.color.reds));
					myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.reds));
					holder.tv_daka_status.setText("缺卡");
					holder.tv_daka_status.setBackgroundResource(R.drawable.daka_orange);
				} else {
					// A repairStatus outside "1" to "3" is shown the same as having no record: a
					// blue "申请补卡" prompt, a blue stroke and a "缺卡" badge.
					holder.bukaLeftText.setText("申请补卡");
					holder.bukaStausText.setText("");
					holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext, R.color.blue));
					myGrad.setStroke(DisplayUtil.getDimen(mContext,
							R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.blue));
					holder.tv_daka_status.setText("缺卡");
					holder.tv_daka_status.setBackgroundResource(R.drawable.daka_orange);
				}
			} else {
				// No makeup record yet: the button asks for a new request with blue text and
				// outline, and the badge shows a missing punch.
				holder.bukaLeftText.setText("申请补卡");
				holder.bukaStausText.setText("");
				holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext, R.color.blue));
				myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.blue));
				holder.tv_daka_status.setText("缺卡");
				holder.tv_daka_status.setBackgroundResource(R.drawable.daka_orange);
			}
		}
	}

	public void setLocationInfo(String locationInfo) {
		this.locationStr = locationInfo;
	}

	private String locationStr;

	/**
	 * Holds the row's child views so a rebind skips findViewById; the fields are filled once when
	 * convertToView inflates a new row.
	 */
	private class MyViewHolder {
		TextView dakaTime, statusTextInfo,
				realshangxiabanTime, setshangxiabanTime, tv_daka_status, tv_check_type, bukaLeftText, bukaStausText, text_view;
		ImageView wifikaoqin,image_view;
		View line;
		LinearLayout buka_apply_linear, linear_photo;
	}
}
