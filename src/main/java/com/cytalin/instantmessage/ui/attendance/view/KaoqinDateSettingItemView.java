/*
 * One row of a weekly shift setting, showing the week label, the shift name and its time ranges,
 * plus an edit icon. setBanciInfo stores the shift it displays so getCurrentBanCi can return it
 * later. The edit icon only shows a toast, through a cast that needs an Activity context.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WorkrankTimeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class KaoqinDateSettingItemView extends LinearLayout {

    // 周数据
    private TextView tv_week;
    // 班次名
    private TextView tv_banci_name;
    // 班次上下班时间
    private TextView tv_banci_time;
    // 编辑班次状态按钮
    private ImageView iv_edit_banci;
    // 当前班次信息
    private BanCiEntity currentBanci;
    /**
     * The only constructor takes attributes, so this view can be inflated from XML but not built
     * with just a Context.
     */
    public KaoqinDateSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        // Must come after initView, because the listener is set on iv_edit_banci found there.
        setListener();
    }
    /**
     * 函数功能描述:初始化组件
     * 传入参数      :@param context
     * 传入参数      :@param attrs     
     * @return 返回值:void
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.kaoqin_date_setting_item_view, this);
        tv_week = (TextView) findViewById(R.id.tv_week);
        tv_banci_name = (TextView) findViewById(R.id.tv_banci_name);
        tv_banci_time = (TextView) findViewById(R.id.tv_banci_time);
        iv_edit_banci = (ImageView) findViewById(R.id.iv_edit_banci);
    }
    /**
     * 函数功能描述:设置监听器
     * 传入参数      :    
     * @return 返回值:void
     */
    private void setListener(){
        iv_edit_banci.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance((Activity) getContext()).show("编辑按钮点击");
            }
        });
    }
    /**
     * 函数功能描述:设置周数据
     * 传入参数      :@param week     
     * @return 返回值:void
     */
    public void setWeekData(String week){
        tv_week.setText(week);
    }
    /**
     * 函数功能描述: 设置班次+时间信息
     * 传入参数      :@param banci     
     * @return 返回值:void
     */
    public void setBanciInfo(BanCiEntity banci){
        // A shift shows its name and its times, e.g. "09:00-12:00、13:00-18:00". Null clears the
        // name and shows "休息".
        if (banci!=null){
            currentBanci=banci;
            tv_banci_name.setText(banci.getWorkrankName());
            // Each time range is prefixed with "、", and the leading one is then cut off. No
            // ranges, or a null list, leave the time text empty.
            String banciTimeStr = "";
            if (banci.getWorkrankTimeList() != null)
                for (WorkrankTimeEntity workRankTime : banci.getWorkrankTimeList()) {
                    banciTimeStr = banciTimeStr + "、" + workRankTime.getTimeStart() + "-" + workRankTime.getTimeEnd();
                }
            if (!StringUtils.isEmpty(banciTimeStr))
                banciTimeStr = banciTimeStr.substring(banciTimeStr.indexOf("、") + 1);
            tv_banci_time.setText(banciTimeStr);
        }else{
            // Storing null makes getCurrentBanCi return null for a rest day.
            currentBanci=banci;
            tv_banci_name.setText(null);
            tv_banci_time.setText("休息");
        }
    }
    /**
     * 函数功能描述: 获取当前这一天的班次信息
     * 传入参数      :
     * @return 返回值:BanCiEntity
     */
    public BanCiEntity getCurrentBanCi(){
        // Returns the last shift passed to setBanciInfo, and null before any call or after a rest
        // day.
        return currentBanci;
    }
}
