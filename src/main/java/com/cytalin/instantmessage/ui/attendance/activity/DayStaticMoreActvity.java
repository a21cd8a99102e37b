/*
 * Daily attendance statistics screen: it opens on the date passed in the "date" extra, loads that
 * day's per-category counts into a list and shows the total headcount. Picking a new date in the
 * dialog replaces date and reloads through getmonth, whose reply goes through onsuccess to
 * setData. Tapping a row with a positive count opens PeopleAttendanceListActivity for that
 * category and date, across all attendance groups.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attendance.adapter.StatisticsAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessage.ui.attendance.response.DayStatisticResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class DayStaticMoreActvity extends BaseActivity {

	private StatisticsAdapter adapter;

	private ListViewForScrollView forscrlistview;

	private TextView text_attend;

	private LeftTxtRightIconView select_time_query_more;

	/**
	 * The date sent to the server and shown in the picker. onCreate overwrites it with the intent
	 * extra, which is null when the extra is absent.
	 */
	private String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daystatic_more_activity);
		setImmergeState();
		date = getIntent().getStringExtra("date");
		setActionBarTitle("日统计");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DayStaticMoreActvity.this.finish();
			}
		});
		initview();
	}

	/**
	 * Description:初始化控件
	 */
	private void initview() {
		forscrlistview = (ListViewForScrollView) findViewById(R.id.forscrlistview);
		text_attend = (TextView) findViewById(R.id.text_attend);
		select_time_query_more = (LeftTxtRightIconView) findViewById(R.id.select_time_query_more);
		adapter = new StatisticsAdapter(context);
		select_time_query_more.setTextData(date);
		select_time_query_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected state is flipped when the dialog opens, and the outside-touch
				// dismiss listener below flips it back.
				select_time_query_more.setSelected(!select_time_query_more.isSelected());
				NewSelectDateDialog dialog = new NewSelectDateDialog(context, "选择时间");
				dialog.tipShow(new BaseDialog.TipCallBack() {
					public void tipCallBack(Object o) {
						// The picked date replaces the field before getmonth runs, so both the
						// label and the request use the new day.
						date = o.toString();
						select_time_query_more.setTextData(date);
						getmonth();
					}
				});
				dialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						select_time_query_more.setSelected(!select_time_query_more.isSelected());
					}
				});
			}
		});
		forscrlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CheckTypeEntity entity = (CheckTypeEntity) parent.getAdapter().getItem(position);
				String count = entity.count;
				// count arrives as a string. Empty counts are skipped, and parseInt needs a plain
				// decimal integer.
				if (!StringUtils.isEmpty(count)) {
					int int_count = Integer.parseInt(count);
					// Rows with zero people open nothing. For example, count "3" passes and "0"
					// does not.
					if (int_count > 0) {
						startActivity(new Intent(DayStaticMoreActvity.this, PeopleAttendanceListActivity.class).putExtra("title", entity.name).putExtra("type",
								entity.type).putExtra("date", date).putExtra("count", count).putExtra("attendGroupId", "attend_group_all"));
					}

				}
			}

		});
		getmonth();
	}

	/**
	 * Description:加载日统计数据
	 */
	private void getmonth() {
		// Each call builds a fresh params map, adds the organ id and the current date as strDate,
		// then posts.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("strDate", date);
		new Request<DayStatisticResponse>().loadDataPost(HttpConfig.DAY_STATISTIC_PROGRESS, DayStatisticResponse.class, null, params,
				new Request.OnNetWorkListener<DayStatisticResponse>() {
					@Override
					public void onSuccess(DayStatisticResponse object) {
						onsuccess(object);
					}

					@Override
					public void onError() {
						// Errors pass null so that onsuccess shows the generic load-error toast.
						onsuccess(null);
					}
				});
	}

	/**
	 * Description: 处理加载结果
	 *
	 * @param object 加载数据实体，加载失败时为null
	 */
	private void onsuccess(DayStatisticResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				setData(object);
			} else {
				ToastUtil.showToast(DayStaticMoreActvity.this, object.getMsg());
			}
		} else {
			ToastUtil.showToast(DayStaticMoreActvity.this, "数据加载错误");
		}
	}

	/**
	 * Description:设置显示的数据
	 *
	 * @param object 加载数据实体
	 */
	private void setData(DayStatisticResponse object) {
		// Clearing first makes each reload replace the rows instead of appending to them.
		adapter.clear();
		adapter.addData(object.statisticsList);
		forscrlistview.setAdapter(adapter);
		// For example, a totalCount of 12 shows "考勤人数12人".
		text_attend.setText("考勤人数" + object.statistics.totalCount + "人");
	}
}
