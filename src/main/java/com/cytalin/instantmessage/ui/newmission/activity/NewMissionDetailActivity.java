/*
 * Shows the details of one task card. onCreate reads the card id from the intent, binds the views,
 * and then posts that id to the card statistics endpoint. The response, or null on a network
 * error, goes to onsuccess, which fills the member strip adapter, the status badge and the text
 * fields. The badge's background is a GradientDrawable whose fill colour is changed for each
 * state. Tapping the header row shows or hides the horizontal member list and swaps the arrow
 * icon.
 */
package com.cytalin.instantmessage.ui.newmission.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.newmission.adapter.MissionDetailAdapter;
import com.cytalin.instantmessage.ui.newmission.response.MissionDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class NewMissionDetailActivity extends BaseActivity {

	private MissionDetailAdapter adapter;
	private HorizontalListView listview;
	private ImageView image_down;
	private String cardid;
	private LinearLayout relat_up;
	private TextView text_task_name;
	private TextView text_task_state;
	private TextView text_board_name;
	private TextView text_task_member;
	private TextView text_task_hour;
	private TextView text_begin_time;
	private TextView text_end_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_management_detail);
		// The card id must be read before MissionDetail runs, because it is the only key that
		// request adds to the map from getParams_2. A missing extra yields null.
		cardid = getIntent().getStringExtra("cardId");
		setActionBarTitle("任务详情");
		setLeftIcon(R.drawable.back, onclickListener);
		initview();
		// This must follow initview, since the response handler writes into the views and adapter
		// that initview assigns.
		MissionDetail();
	}

	private void initview() {
		relat_up = (LinearLayout) findViewById(R.id.relat_up);
		text_task_name = (TextView) findViewById(R.id.text_task_name);
		text_task_state = (TextView) findViewById(R.id.text_task_state);
		text_board_name = (TextView) findViewById(R.id.text_board_name);
		text_task_member = (TextView) findViewById(R.id.text_task_member);
		text_task_hour = (TextView) findViewById(R.id.text_task_hour);
		text_begin_time = (TextView) findViewById(R.id.text_begin_time);
		text_end_time = (TextView) findViewById(R.id.text_end_time);
		image_down = (ImageView) findViewById(R.id.image_down);

		relat_up.setOnClickListener(onclickListener);
		listview = (HorizontalListView) findViewById(R.id.horizontallistview);

		adapter = new MissionDetailAdapter(context);
		listview.setAdapter(adapter);
	}

	private void MissionDetail() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("cardId", cardid);
		new Request<MissionDetailResponse>().loadDataPost("/api/cardstatistics/getCard.json",
				MissionDetailResponse.class, null, params,
				new Request.OnNetWorkListener<MissionDetailResponse>() {

					@Override
					public void onSuccess(MissionDetailResponse object) {
						onsuccess(object);
					}

					@Override
					public void onError() {
						// An error goes through the same handler with null. The null check there
						// makes it a no-op, so the screen keeps its layout defaults.
						onsuccess(null);
					}
				});
	}

	private void onsuccess(MissionDetailResponse object) {
		if (object != null && object.isVaild()) {
			// Feeds the members shown in the collapsible horizontal strip.
			adapter.addData(object.getCardInfo().getMemberList());
			// 任务状态
			String cardStatus = object.getCardInfo().getCardStatus();
			String archiveStatus = object.getCardInfo().getArchive();
			// The cast relies on the layout giving the status label a GradientDrawable background.
			// The same drawable is recoloured below and then set back.
			GradientDrawable myGrad = (GradientDrawable) text_task_state
					.getBackground();
			// Archive state takes priority over card status. Any non-empty value other than "0"
			// shows the archived label in gray, whatever cardStatus holds.
			if (!StringUtils.isEmpty(archiveStatus) && !"0".equals(archiveStatus)) { // "是否归档
				// （0.未归档
				// 1.已归档）"
				text_task_state.setVisibility(View.VISIBLE);
				text_task_state.setText("已归档");
				myGrad.setColor(ColorUtil.getColorById(context, R.color.gray));
			} else {
				if (StringUtils.isEmpty(cardStatus)) {
					text_task_state.setVisibility(View.GONE);
				} else {
					text_task_state.setVisibility(View.VISIBLE);
					// Status codes map to a label and a colour: 1001 is to-do, 1002 is in progress
					// and 1003 is done. Any other non-empty code hides the badge.
					if ("1001"
							.equals(object.getCardInfo().getCardStatus())) {
						text_task_state.setText("待办");
						myGrad.setColor(ColorUtil.getColorById(context, R.color.growth_card_status_wait));
					} else if ("1002"
							.equals(object.getCardInfo().getCardStatus())) {
						text_task_state.setText("进行中");
						myGrad.setColor(ColorUtil.getColorById(context, R.color.growth_card_status_doing));
					} else if("1003"
							.equals(object.getCardInfo().getCardStatus())){
						text_task_state.setText("已完成");
						myGrad.setColor(ColorUtil.getColorById(context, R.color.titlecolor));
					}else{
						text_task_state.setVisibility(View.GONE);
					}
				}
			}
			// This runs even when the badge is hidden, so the drawable is reapplied with the
			// colour it last held.
			text_task_state.setBackgroundDrawable(myGrad);
			text_task_name.setText(object.getCardInfo().getCardName());
			text_board_name.setText(object.getCardInfo().getBoardName());
			// The member count is joined to the people suffix, so a count of 5 shows as "5人". The
			// other fields are set as they arrive.
			text_task_member.setText(object.getCardInfo().getMemberCount() + "人");
			text_task_hour.setText(object.getCardInfo().getUsedTime());
			text_begin_time.setText(object.getCardInfo().getCardBegin());
			text_end_time.setText(object.getCardInfo().getCardEnd());
		}
	}

	private View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//返回
			case R.id.left_icon:
				finish();
				break;
			//展开和收缩
			case R.id.relat_up:
				// The list's visibility is the toggle state. The arrow shows down while the list
				// is collapsed and up while it is expanded.
				if (listview.getVisibility() == View.VISIBLE) {
					listview.setVisibility(View.GONE);
					image_down.setImageResource(R.drawable.down);
				} else {
					listview.setVisibility(View.VISIBLE);
					image_down.setImageResource(R.drawable.up);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}
}
