/*
 * Lists members in a GridView, with the view itself as the click listener, and opens the same
 * track detail screen as the sign-in list when a cell is tapped. Data arrives through addDatas,
 * and setdate sets the day and month strings that every tap forwards as extras.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.attendance.activity.PersonTrackDetailActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.TrackListNoSignAdapter;
import com.cytalin.instantmessage.ui.attendance.response.TrackByTeamModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrackListNoSignView extends CoustomBaseView implements
		AdapterView.OnItemClickListener {
	private GridView gridView;
	private TrackListNoSignAdapter trackListNoSignAdapter;
	private String currentDay;
	private String markDate;

	private TrackListNoSignView(Context context) {
		super(context, R.layout.track_nosign_list);
	}

	public static TrackListNoSignView newInstance(Context context) {
		return new TrackListNoSignView(context);
	}

	@Override
	public void initView() {
		gridView = (GridView) rootView
				.findViewById(R.id.gridview_track_newsign);
		trackListNoSignAdapter = new TrackListNoSignAdapter(context);
		gridView.setAdapter(trackListNoSignAdapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public String getTextString() {
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the adapter holds SigninList items; the extras carry the member's id,
		// name and photo plus the two date strings, which are null until setdate has run.
		TrackByTeamModel.SigninList unmarks = (TrackByTeamModel.SigninList) parent.getAdapter().getItem(position);
		Intent it = new Intent(context, PersonTrackDetailActivity.class);
		it.putExtra("title", unmarks.memberName);
		it.putExtra("memberId", unmarks.memberId);
		it.putExtra("markMonth", markDate);
		it.putExtra("currentDay", currentDay);
		it.putExtra("memberName", unmarks.memberName);
		it.putExtra("memberPhoto", unmarks.memberPhoto);
		context.startActivity(it);

	}

	public void addDatas(List<TrackByTeamModel.SigninList> teamUnmarks) {
		// Each call replaces the grid's contents; passing null just empties it.
		trackListNoSignAdapter.clear();
		if (teamUnmarks != null) {
			trackListNoSignAdapter.addData(teamUnmarks);
		}
	}

	public void setdate(String date) {
		currentDay = date;
		// 选择的日期月份-markMonth
		Date d = CalendarUtil.stringToDate(date);
		if (d != null) {
			// The pattern yields year and month only, formatted in the device's default locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			markDate = sdf.format(d);
		}
	}

}
