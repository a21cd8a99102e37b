/*
 * Lets the user pick a begin and an end date on a calendar view and returns them to the caller.
 * The strBegin and strEnd extras seed the view. Tapping the confirm text reads the chosen dates
 * back and finishes with RESULT_OK, while the back icon finishes without setting a result.
 */
package com.cytalin.instantmessage.ui.newmission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.newmission.view.Select2DateCalendarView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class Select2DateActivity extends BaseActivity {

	private LinearLayout linear_select2date;
	private Select2DateCalendarView select2DateCalendarView;
	private String beginTime, endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select2date_activity);
		beginTime = getIntent().getStringExtra("strBegin");
		endTime = getIntent().getStringExtra("strEnd");
		initView();
		setListener();
	}

	private void initView() {
		setActionBarTitle(StringUtils.getStringById(this,
				R.string.newmission_select2date));
		linear_select2date = (LinearLayout) findViewById(R.id.linear_select2date);
		// The container is cleared first so that only the new calendar view's root sits inside it.
		linear_select2date.removeAllViews();
		select2DateCalendarView = new Select2DateCalendarView(this);
		// Begin and end are set before getCalendarData runs below.
		select2DateCalendarView.setBeginTime(beginTime);
		select2DateCalendarView.setEndTime(endTime);
		linear_select2date.addView(select2DateCalendarView.getRootView());
		select2DateCalendarView.getCalendarData(null, null);
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightText(
				StringUtils.getStringById(this, R.string.ok),
				true,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This runs before the getters are read. The result keys are beginTime and
						// endTime, not the strBegin and strEnd names read on entry.
						select2DateCalendarView.setBeginAndEndTime();
						beginTime = select2DateCalendarView.getBeginTime();
						endTime = select2DateCalendarView.getEndTime();
						Intent data = new Intent();
						data.putExtra("beginTime", beginTime);
						data.putExtra("endTime", endTime);
						setResult(RESULT_OK, data);
						finish();
					}
				});
	}
}
