/*
 * Collects a meeting room and a time, then opens MeetUsedDetailActivity for that room and time. It
 * uses the two-row models list and adapter from NewBaseCommonActivity. The room row launches
 * MeetCommonListActivity in room mode and fills row 0 from its result; the time row opens
 * SelectDateDialog and writes the picked text into row 1. The bottom button checks both rows
 * before starting the detail screen.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.newcontract.activity.NewBaseCommonActivity;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractNewCommonAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.NewContractCommonModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

/**
 * 会议室占用情况查询
 */
public class MeetUsedSearchActivity extends NewBaseCommonActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftIcon(R.drawable.back, this);
        setActionBarTitle("会议室占用情况");

        // Row 0 is the room and row 1 is the time. The button handler and onActivityResult both
        // use these positions.
        models.clear();
        models.add(new NewContractCommonModel("选择会议室", NewContractCommonModel.TYPE_TEXT_ARROW));
        models.add(new NewContractCommonModel("选择时间", NewContractCommonModel.TYPE_TEXT_ARROW));
        adapter.setDatas(models);

        View v = View.inflate(this, R.layout.layout_meeting_used_status_button, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The room name becomes the detail screen title, and the room value becomes
                // meetingRoomId. For the time row, name and value hold the same text.
                String huiyi = models.get(0).getSelectType().getLabelName();
                String time = models.get(1).getSelectType().getLabelValue();

                if (TextUtils.isEmpty(huiyi)) {
                    ToastUtil.getInstance(MeetUsedSearchActivity.this).show("请选择会议室");
                } else if (TextUtils.isEmpty(time)) {
                    ToastUtil.getInstance(MeetUsedSearchActivity.this).show("请选择时间");
                } else {
                    Intent in = new Intent(MeetUsedSearchActivity.this, MeetUsedDetailActivity.class);
                    in.putExtra("organId", "");
                    in.putExtra("title", huiyi);
                    in.putExtra("meetingRoomId", models.get(0).getSelectType().getLabelValue());
                    // The detail screen splits this string on the first space and reads
                    // year-month-day from its first part.
                    in.putExtra("dateStr", time);
                    startActivity(in);

                }

            }
        });
        bottomFramelayout.addView(v);
        adapter.setListener(new ContractNewCommonAdapter.CommonListener() {
            @Override
            public void onclick(final int position, NewContractCommonModel model) {
                // Rows are told apart by their title text, so these strings must match the titles
                // given when the models were built.
                if (model.title.equals("选择时间")) {
                    SelectDateDialog dialog = new SelectDateDialog(context, "选择时间");
                    dialog.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object result) {

                            // The dialog result's string form is stored as both the row's label
                            // and its value.
                            String str = result.toString();

                            models.get(position).selectType.setLabelName(str);
                            models.get(position).selectType.setLabelValue(str);

                            adapter.notifyDataSetChanged();
                        }
                    });
                }else if(model.title.equals("选择会议室")){
                    Intent in = new Intent();
                    in.putExtra("type", MeetCommonListActivity.meetRoomType);
                    in.putExtra("organId", "");
                    in.setClass(MeetUsedSearchActivity.this, MeetCommonListActivity.class);
                    startActivityForResult(in, IntentRequestCode.INTENT_REQUEST_1000);
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. If the list screen is left with back, data is null; the
        // exception is caught and the room row keeps its earlier value.
        if (requestCode == IntentRequestCode.INTENT_REQUEST_1000) {
            // 会议室
            try {
                SelectType types = (SelectType) data.getSerializableExtra("data");
                models.get(0).setSelectType(types);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }

    }
}
