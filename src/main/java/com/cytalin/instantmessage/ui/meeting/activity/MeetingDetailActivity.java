/*
 * Shows the details of one meeting. onCreate reads the "keyid" and "title" extras, binds the views
 * and adapters, then posts keyId to the meeting-detail endpoint. On success, meetDetialSussess
 * fills the labelled text views, the attachment grid and a two-level summary list, and may add a
 * "完成会议" action that opens MeetingCompleteMeetingActivity. The network callback is the only code
 * that writes to the views after binding, so binding has to finish before the request is sent.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.crm.adapter.CommonFileShowAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.meeting.adapter.MeetingSummaryListAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingDetailResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingEntity;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingSummaryDataEntity;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingSummaryEntity;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingSummaryItemEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ExpandableListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会议详情
 * 
 */
public class MeetingDetailActivity extends BaseActivity {
	/**
	 * keyid is sent as the keyId request parameter and passed on as the "meetingId" extra when
	 * completing the meeting; title becomes the action bar title.
	 */
	private String keyid, title;
	private TextView mMeetingName,// 会议名称
			mMeetingRoomName,// 会议室
			mMeetingStartTime,// 会议开始时间
			mMeetingEndTime,// 会议结束时间
			meetingTeam,// 所属组织单位
			mMeetingTypeName,// 会议类型
			mMeetingJoins,// 参与人
			mMeetingMainMemberName,// 主持人
			mMeetingRecoderName,// 记录人
			mMeetingPrepare;// 会前准备须知
	/**
	 * Grid that lists the meeting's attachment files, filled from the response's file id list.
	 */
	private GridViewForScrollView gridview;
	private CommonFileShowAdapter meetAttachmentListAdapter;
	private MeetingSummaryListAdapter meetingSummaryListAdapter;
	/**
	 * Expandable list of summary groups, each with its child items, built from the flat summary
	 * list.
	 */
	private ExpandableListViewForScrollView expandlistview_summary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_detail_layout);
		setImmergeState();
		Intent intent = getIntent();
		keyid = intent.getStringExtra("keyid");
		title = intent.getStringExtra("title");

		// bindViews must run first: it sets the title from the extra and creates the adapters that
		// the detail callback writes into.
		bindViews();
		setLisener();
		getMeetDetail();
	}

	private void bindViews() {
		setActionBarTitle(title);
		mMeetingName = (TextView) findViewById(R.id.meetingName);
		mMeetingRoomName = (TextView) findViewById(R.id.meetingRoomName);
		mMeetingStartTime = (TextView) findViewById(R.id.meetingStartTime);
		mMeetingEndTime = (TextView) findViewById(R.id.meetingEndTime);
		meetingTeam = (TextView) findViewById(R.id.meetingTeam);
		mMeetingTypeName = (TextView) findViewById(R.id.meetingTypeName);
		mMeetingJoins = (TextView) findViewById(R.id.meetingJoins);
		mMeetingMainMemberName = (TextView) findViewById(R.id.meetingMainMemberName);
		mMeetingRecoderName = (TextView) findViewById(R.id.meetingRecoderName);
		mMeetingPrepare = (TextView) findViewById(R.id.meetingPrepare);
		gridview = (GridViewForScrollView) findViewById(R.id.gridview);
		meetAttachmentListAdapter = new CommonFileShowAdapter(context,
				R.layout.common_file_show_item);
		gridview.setAdapter(meetAttachmentListAdapter);

		expandlistview_summary = (ExpandableListViewForScrollView) findViewById(R.id.expandlistview_summary);
		meetingSummaryListAdapter = new MeetingSummaryListAdapter(
				expandlistview_summary, false);
		expandlistview_summary.setAdapter(meetingSummaryListAdapter);
	}

	private void setLisener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 会议详情
	 */
	private void getMeetDetail() {
		// The shared base parameters from getParams_2 are used, and the meeting key is added to
		// them.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		// 参数
		params.put("keyId", keyid);

		Request<MeetingDetailResponse> request = new Request<MeetingDetailResponse>();
		request.loadDataPost(MeetingHttpConfig.MEET_DETAIL_LIST,
				MeetingDetailResponse.class, null, params,
				new Request.OnNetWorkListener<MeetingDetailResponse>() {

					@Override
					public void onSuccess(MeetingDetailResponse object) {
						meetDetialSussess(object);
					}

					// On failure nothing is shown or changed, so the screen keeps the layout's
					// initial content.
					@Override
					public void onError() {

					}
				});
	}

	/**
	 * 会议详情请求成功
	 * 
	 * @param object
	 */
	public void meetDetialSussess(MeetingDetailResponse object) {
		// A null or invalid response, or one without a meeting entity, leaves every view as it
		// was. Each label is a fixed prefix followed by the entity's value.
		if (object != null && object.isVaild()) {
			MeetingMeetingEntity meetingManage = object.getAppMeetingManage();
			if (meetingManage != null) {
				mMeetingName.setText("会议名称：" + meetingManage.getMeetingName());
				mMeetingRoomName.setText("会议室："
						+ meetingManage.getMeetingRoomName());
				meetingTeam.setText("所属组织单位："
						+ meetingManage.getMeetingTeam());
				mMeetingStartTime.setText("会议开始时间："
						+ meetingManage.getMeetingStartTime());
				mMeetingEndTime.setText("会议结束时间："
						+ meetingManage.getMeetingEndTime());
				mMeetingTypeName.setText("会议类型："
						+ meetingManage.getMeetingTypeName());
				mMeetingJoins.setText("参与人：" + meetingManage.getMeetingJoins());
				mMeetingMainMemberName.setText("主持人："
						+ meetingManage.getMeetingMainMemberName());
				mMeetingRecoderName.setText("记录人："
						+ meetingManage.getMeetingRecoderName());
				mMeetingPrepare.setText("会前准备须知："
						+ meetingManage.getMeetingPrepare());

				// 会议材料附件
				List<UploadFile> attachmentList = new ArrayList<UploadFile>();
				// Each file id becomes an UploadFile whose URL is MEET_BASE_URL +
				// "/api/upload/img/" + id. The grid is cleared and refilled only when the id list
				// is present, so with a null list it keeps whatever it already showed.
				if (object.getFileId() != null) {
					for (String fileId : object.getFileId()) {
						attachmentList.add(new UploadFile("",
								MeetingHttpConfig.MEET_BASE_URL
										+ "/api/upload/img/" + fileId, fileId));
					}
					meetAttachmentListAdapter.clear();
					meetAttachmentListAdapter.addData(attachmentList);
				}

				// The server sends a flat list in which level "1" starts a new group and level "2"
				// is attached to the most recent group. Other levels are skipped. For example,
				// levels 1,2,2,1,2 give two groups, with two items and one item. The first entry
				// is expected to be level "1", since a level "2" is added to the last group
				// already built.
				List<MeetingSummaryEntity> summaryList = new ArrayList<MeetingSummaryEntity>();
				for (int i = 0; i < object.getMeetingSummaryList().size(); i++) {
					MeetingSummaryDataEntity summary = object
							.getMeetingSummaryList().get(i);
					if ("1".equals(summary.getLevel())) {
						MeetingSummaryEntity meetingSummary = new MeetingSummaryEntity();
						meetingSummary.setTitle(summary.getSummanyName());
						summaryList.add(meetingSummary);
					} else if ("2".equals(summary
							.getLevel())) {
						MeetingSummaryEntity meetingSummary = summaryList
								.get(summaryList.size() - 1);
						MeetingSummaryItemEntity summaryItem = new MeetingSummaryItemEntity();
						summaryItem.setTitle(summary.getSummanyName());
						meetingSummary.addSummaryItem(summaryItem);
					}
				}
				// Setting the data replaces the summary adapter's contents with the groups built
				// above.
				meetingSummaryListAdapter.setData(summaryList);

				// The completion action appears only when the stored userId equals the meeting's
				// recorder, status is "0" and applyStatus is "1". Otherwise the right-hand action
				// is left untouched.
				if (ShareInfo.newInstance(this).getString("userId")
						.equals(meetingManage.getMeetingRecoder())&&"0".equals(meetingManage.getStatus())&&"1".equals(meetingManage.getApplyStatus())) {
					setRightText("完成会议", true, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent it = new Intent(MeetingDetailActivity.this,
									MeetingCompleteMeetingActivity.class);
							// The completion screen receives the same key that was used to load
							// this meeting.
							it.putExtra("meetingId", keyid);
							startActivity(it);
						}
					});
				}
			}
		}
	}

}
