/*
 * Closes a meeting by linking it to a chosen work board and a card list on that board, and by
 * sending a typed absence note and a tree of summary entries. The board is picked first and the
 * card list second, because the list picker is opened with the board's id; both come back as
 * SelectType values under the "data" result extra. completeMeeting checks both picks, flattens the
 * adapter's summaries into a levelled list, and posts everything with the "meetingId" intent
 * extra.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.meeting.adapter.MeetingSummaryListAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingSummaryEntity;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingSummaryItemEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完成会议
 */
public class MeetingCompleteMeetingActivity extends BaseActivity implements View.OnClickListener {

    private NewTitleView meeting_complete_meeting_board;
    private NewTitleView meeting_complete_meeting_card_list;
    private ExpandableListView expandlistview_summary;
    private MeetingSummaryListAdapter meetingSummaryListAdapter;
    private EditText edit_meeting_complete_meeting_absent;
    private String meetingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_complete_meeting_activity);
        setImmergeState();
        meetingId=getIntent().getStringExtra("meetingId");
        initView();
        setListener();

    }

    private void initView() {
        setActionBarTitle("完成会议");
        edit_meeting_complete_meeting_absent = (EditText)findViewById(R.id.edit_meeting_complete_meeting_absent);
        meeting_complete_meeting_board = (NewTitleView) findViewById(R.id.meeting_complete_meeting_board);
        meeting_complete_meeting_card_list = (NewTitleView) findViewById(R.id.meeting_complete_meeting_card_list);
        expandlistview_summary = (ExpandableListView) findViewById(R.id.expandlistview_summary);
        // The adapter holds the ExpandableListView and owns the summary data; it starts with one
        // summary holding one empty item, so the form is never blank.
        meetingSummaryListAdapter = new MeetingSummaryListAdapter(expandlistview_summary);
        expandlistview_summary.setAdapter(meetingSummaryListAdapter);
        meetingSummaryListAdapter.addSummary(new MeetingSummaryEntity(new MeetingSummaryItemEntity()));
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, this);
        setRightText("保存", true, this);
        meeting_complete_meeting_board.setOnClickListener(this);
        meeting_complete_meeting_card_list.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_text:
                completeMeeting();
                break;
            //会议看板
            case R.id.meeting_complete_meeting_board:
                Intent selectBoardInt = new Intent(this, MeetCommonListActivity.class);
                selectBoardInt.putExtra("type", MeetCommonListActivity.MEETING_BOARD_LIST);
                startActivityForResult(selectBoardInt, IntentRequestCode.INTENT_REQUEST_1031);
                break;
            //卡片列表
            case R.id.meeting_complete_meeting_card_list:
                // A card list can only be chosen after a board, whose id is passed as "boardId" to
                // filter the lists offered.
                if (meeting_complete_meeting_board.getSelectType() == null) {
                    ToastUtil.getInstance(this).show("请先选择工作板");
                } else {
                    Intent selectListInt = new Intent(this, MeetCommonListActivity.class);
                    selectListInt.putExtra("type", MeetCommonListActivity.MEETING_BOARD_LIST_LIST);
                    selectListInt.putExtra("intent_param", "boardId");
                    selectListInt.putExtra("intent_param_value", meeting_complete_meeting_board.getSelectType().getLabelValue());
                    startActivityForResult(selectListInt, IntentRequestCode.INTENT_REQUEST_1032);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
                //工作板
                SelectType meetingBoard = (SelectType) data.getSerializableExtra("data");
                meeting_complete_meeting_board.setSelectType(meetingBoard);
                // A new board clears the chosen card list, since that list belonged to the board
                // picked before.
                meeting_complete_meeting_card_list.setSelectType(null);
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {
                //工作板下卡片
                SelectType meetingByBoardList = (SelectType) data.getSerializableExtra("data");
                meeting_complete_meeting_card_list.setSelectType(meetingByBoardList);
            }
        }
    }

    /**
     * 完成会议
     */
    private void completeMeeting() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);

        // The board is checked before the card list, so only the first missing pick is reported.
        if(meeting_complete_meeting_board.getSelectType()==null){
            ToastUtil.getInstance(this).show("请选择工作板");
        }else if(meeting_complete_meeting_card_list.getSelectType()==null){
            ToastUtil.getInstance(this).show("请选择列表");
        }else{
            // The absence text is sent as typed and may be empty; only the board and list are
            // required.
            params.put("meetingAbsent",edit_meeting_complete_meeting_absent.getText().toString());
            params.put("meetingId",meetingId);
            params.put("boardId",meeting_complete_meeting_board.getSelectType().getLabelValue());
            params.put("listId",meeting_complete_meeting_card_list.getSelectType().getLabelValue());

            List<MeetingSummaryEntity> summanys = meetingSummaryListAdapter.getSummaryList();
            List<Map<String,String>> summaryItemList=new ArrayList<>();
            // Flattens the summaries into one list in order, each title with level "1" followed by
            // its items with level "2": summary A with items a1 and a2 gives [A/1, a1/2, a2/2].
            for (MeetingSummaryEntity summary:summanys){
                Map<String,String> summaryItemMap=new HashMap<>();
                // The key is spelled "summanyName" in both levels; that spelling is the field name
                // this request sends.
                summaryItemMap.put("summanyName",summary.getTitle());
                summaryItemMap.put("level","1");
                summaryItemList.add(summaryItemMap);
                for (MeetingSummaryItemEntity summaryItem:summary.getSummaryItems()){
                    Map<String,String> itemMap=new HashMap<>();
                    itemMap.put("summanyName",summaryItem.getTitle());
                    itemMap.put("level","2");
                    summaryItemList.add(itemMap);
                }
            }

            String meetingSummanyList= new Gson().toJson(summaryItemList);
            if(!StringUtils.isEmpty(meetingSummanyList)){
                params.put("meetingSummanyList",meetingSummanyList);
            }
            new Request<BaseResponse>().loadDataPost(MeetingHttpConfig.MEETING_COMPLETE_MEETING, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    // Only a non-null, valid response closes the screen; an invalid response or an
                    // error leaves it open with no message shown.
                    if (object != null && object.isVaild()) {
                        finish();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
