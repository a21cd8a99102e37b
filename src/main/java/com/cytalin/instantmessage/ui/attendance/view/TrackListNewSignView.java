/*
 * Shows the members of a day's sign-in list in a ListView and opens a member's track detail screen
 * when a row is tapped. The owner fills the list through addDatas and needs to call setdate before
 * any tap, since the tap handler copies currentDay and the derived month into the launched Intent
 * and both are null until then.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.attendance.activity.PersonTrackDetailActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.TrackListNewSignAdapter;
import com.cytalin.instantmessage.ui.attendance.response.TrackByTeamModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrackListNewSignView extends CoustomBaseView {
	private ListView listView;
	private TrackListNewSignAdapter trackListNewSignAdapter;
	List<TrackByTeamModel.SigninList> teamNewmarks;
	private String currentDay;
	private String markDate;

	/**
	 * Instances come only from newInstance; the layout id is handed to the base class, which
	 * supplies the rootView and context used in initView.
	 */
	private TrackListNewSignView(Context context) {
		super(context, R.layout.track_newsign_list);
	}

	public static TrackListNewSignView newInstance(Context context) {
		return new TrackListNewSignView(context);
	}

	@Override
	public void initView() {
		listView = (ListView) rootView
				.findViewById(R.id.ListView_track_newsign);
		trackListNewSignAdapter = new TrackListNewSignAdapter(context);
		listView.setAdapter(trackListNewSignAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TrackByTeamModel.SigninList newMark = (TrackByTeamModel.SigninList) parent.getAdapter()
						.getItem(position);
				Intent it = new Intent(context,
						PersonTrackDetailActivity.class);
				// The member name is sent twice, as the screen title and as memberName.
				it.putExtra("title", newMark.memberName);
				it.putExtra("memberId", newMark.memberId);
				it.putExtra("currentDay", currentDay);
				it.putExtra("markMonth", markDate);
				it.putExtra("memberName", newMark.memberName);
				it.putExtra("memberPhoto", newMark.memberPhoto);
				context.startActivity(it);
			}

		});
	}

	@Override
	public String getTextString() {
		return null;
	}

	public void addDatas(List<TrackByTeamModel.SigninList> teamNewmarks) {
		this.teamNewmarks = teamNewmarks;
		// Clearing first replaces any earlier rows; a null list leaves the adapter empty rather
		// than failing.
		trackListNewSignAdapter.clear();
		if (teamNewmarks != null) {
			trackListNewSignAdapter.addData(teamNewmarks);
		}
	}

	public void setdate(String date) {
		currentDay = date;
		Date d = CalendarUtil.stringToDate(date);
		if (d != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			// Reduces the day to its year and month, four and two digits joined by a hyphen, sent
			// as markMonth; if parsing yields null, markDate keeps its previous value while
			// currentDay already holds the new string.
			markDate = sdf.format(d);
		}
	}

}
