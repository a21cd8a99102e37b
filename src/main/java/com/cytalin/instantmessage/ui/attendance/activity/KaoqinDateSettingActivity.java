/*
 * Edits a group's attendance week days and returns the result through EventBus instead of an
 * activity result. The week-day list arrives as the serializable extra weekDayList and is shown in
 * a WeekDayLocalListAdapter. When from equals freeworkday, the legal-holiday row is hidden. Save
 * posts set_kaoqin_free_week_day in that case, and otherwise set_kaoqin_week_banci plus
 * set_kaoqin_holiday; then it finishes. A BanCiEntity returned in an activity result is stored on
 * the week day whose position equals the request code.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.adapter.WeekDayLocalListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WeekDayEntity;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class KaoqinDateSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_save_kaoqindate;
    private ListView listviewWeekDay;
    private WeekDayLocalListAdapter weekDayLocalListAdapter;
    private List<WeekDayEntity> list;
    private EaseSwitchButton switch_attend_loliday;
    private LinearLayout linear_setting_holiday;
    private String from;
    private String legalHolidaysFlag;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.kaoqin_date_setting_layout);
        from = getIntent().getStringExtra("from");
        legalHolidaysFlag = getIntent().getStringExtra("legalHolidaysFlag");
        // This is an unchecked cast, so the sender must put a List of WeekDayEntity under this
        // key.
        list = (List<WeekDayEntity>) getIntent().getSerializableExtra("weekDayList");
        setImmergeState();
        initView();
        setListener();
    }
    private void initView() {
        setActionBarTitle("考勤日期");
        tv_save_kaoqindate = (TextView) findViewById(R.id.tv_save_kaoqindate);
        listviewWeekDay = (ListView) findViewById(R.id.listview_weekday);
        weekDayLocalListAdapter = new WeekDayLocalListAdapter(this);
        listviewWeekDay.setAdapter(weekDayLocalListAdapter);
        weekDayLocalListAdapter.clear();
        weekDayLocalListAdapter.addData(list);
        linear_setting_holiday = (LinearLayout) findViewById(R.id.linear_setting_holiday);
        switch_attend_loliday = (EaseSwitchButton) findViewById(R.id.switch_attend_loliday);
        if ("freeworkday".equals(from)) {
            linear_setting_holiday.setVisibility(View.GONE);
        }else {
            linear_setting_holiday.setVisibility(View.VISIBLE);
            // Only the exact string 1 opens the switch. A null flag or any other value closes it.
            if ("1".equals(legalHolidaysFlag)) {
                switch_attend_loliday.openSwitch();
            }else {
                switch_attend_loliday.closeSwitch();
            }
		}
    }
    private void setListener() {
    	setLeftIcon(R.drawable.back, KaoqinDateSettingActivity.this);
		tv_save_kaoqindate.setOnClickListener(this);
		switch_attend_loliday.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_icon:
			finish();
			break;
		// The switch state is flipped here in code on each click, and save reads it back with
		// isSwitchOpen.
		case R.id.switch_attend_loliday:
			if (!switch_attend_loliday.isSwitchOpen()) {
				switch_attend_loliday.openSwitch();
			}else {
				switch_attend_loliday.closeSwitch();
			}
			break;
		case R.id.tv_save_kaoqindate:
			if ("freeworkday".equals(from)) {
				EventBus.getDefault().post(new EventBusObject("set_kaoqin_free_week_day", weekDayLocalListAdapter.getList()));
			}else {
				EventBus.getDefault().post(new EventBusObject("set_kaoqin_week_banci", weekDayLocalListAdapter.getList()));
				// Sends the string 1 when the switch is open and 0 when closed, the same form
				// checked when legalHolidaysFlag is read in initView.
				EventBus.getDefault().post(new EventBusObject("set_kaoqin_holiday", switch_attend_loliday.isSwitchOpen() ? "1":"0"));
			}
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			try{
				// The request code is used as the list position, so whatever starts the shift
				// picker must pass the row index. Example: a result for request code 2 sets the
				// shift of the third row. Any exception, such as an out-of-range position or
				// missing data, leaves the list unchanged and is caught silently.
				WeekDayEntity weekDay = weekDayLocalListAdapter.getItem(requestCode);
				BanCiEntity banci = (BanCiEntity) data.getSerializableExtra("currentBanci");
				weekDay.setBanci(banci);
				weekDayLocalListAdapter.notifyDataSetChanged();
			}catch(Exception e){}
		}
	}
}
