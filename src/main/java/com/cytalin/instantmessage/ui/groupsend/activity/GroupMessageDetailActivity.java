/*
 * Shows one mass-sent message. It loads the message by messageId, fills the header and reply list,
 * and lets a receiver confirm it or post a reply. A successful reply starts a fresh detail load,
 * which runs setdata again and works out once more, from receiveFlag and confirmFlag, whether the
 * confirm bar or the reply area shows. The last valid response is kept in a field so that tapping
 * the confirm-count row can open the confirmation screen with the messageId and the sender's key.
 */
package com.cytalin.instantmessage.ui.groupsend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.groupsend.adapter.GroupDetailListAdapter;
import com.cytalin.instantmessage.ui.groupsend.response.GroupMessageDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * 功能:群发消息详情
 *
 */

public class GroupMessageDetailActivity extends BaseActivity {
    private RelativeLayout relat_detail;
    private String messageId;
    private TextView text_name,text_confirm, text_content, text_time, text_send;

    private EditText edit_content;
    private Button btn_card_evaluate_create;
    private ListView listview;
    private GroupDetailListAdapter adapter;
    private LinearLayout linear_ok;
    private ImageView image_photo;
    private RelativeLayout relat_layout;
    private String confirmFlag;//自己是否确认1 是 ,0 否
    /**
     * Both flags come from the launching Intent and are only compared with "1" in setdata; any
     * other value, including a missing extra, counts as not set.
     */
    private String receiveFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupmessagedetail);
        setImmergeState();
        setActionBarTitle("消息详情");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageId = getIntent().getStringExtra("messageId");
        receiveFlag = getIntent().getStringExtra("receiveFlag");
        confirmFlag = getIntent().getStringExtra("confirmFlag");
        relat_detail = (RelativeLayout) findViewById(R.id.relat_detail);
        relat_layout = (RelativeLayout) findViewById(R.id.relat_layout);
        listview = (ListView) findViewById(R.id.listview);
        linear_ok = (LinearLayout) findViewById(R.id.linear_ok);
        edit_content = (EditText) findViewById(R.id.edit_content);
        btn_card_evaluate_create = (Button) findViewById(R.id.btn_card_evaluate_create);
        btn_card_evaluate_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        text_send = (TextView) findViewById(R.id.text_send);
        text_confirm=(TextView) findViewById(R.id.text_confirm);
        text_content = (TextView) findViewById(R.id.text_content);
        text_time = (TextView) findViewById(R.id.text_time);
        text_name = (TextView) findViewById(R.id.text_name);
        image_photo = (ImageView) findViewById(R.id.image_photo);
        text_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageReply();
            }
        });

        // The adapter must exist before messagedetail() runs at the end of onCreate, because
        // setdata clears and fills it.
        adapter = new GroupDetailListAdapter(context);
        listview.setAdapter(adapter);
        relat_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // response is assigned only in setdata after a valid load, so taps before the
                // first successful load do nothing.
                if (response == null) {
                    return;
                }
                // The sender's keyId goes out as "userid"; the confirmation screen compares it
                // with the current Huanxin ID to decide whether to offer its reminder action.
                startActivity(new Intent(GroupMessageDetailActivity.this, GroupMessageconfirmActivity.class).putExtra("messageId", messageId).putExtra("userid",response.getMessageInfo().getKeyId()));
            }
        });
        messagedetail();
    }

    private GroupMessageDetailResponse response;

    private void setdata(GroupMessageDetailResponse object) {
        response=object;
        // Clearing first means a reload after a reply replaces the reply list instead of appending
        // a second copy.
        adapter.clear();
        // The confirm bar shows only when receiveFlag is "1" and confirmFlag is not "1"; in every
        // other case the reply area shows. For example, receiveFlag "1" with confirmFlag "0" gives
        // the confirm bar, and receiveFlag "0" gives the reply area whatever confirmFlag holds.
        if("1".equals(receiveFlag)){
            if("1".equals(confirmFlag)){
                linear_ok.setVisibility(View.GONE);
                relat_layout.setVisibility(View.VISIBLE);
            }else{
                relat_layout.setVisibility(View.GONE);
                linear_ok.setVisibility(View.VISIBLE);
            }
        }else{
            linear_ok.setVisibility(View.GONE);
            relat_layout.setVisibility(View.VISIBLE);
        }
        // Shows confirmed over total members, e.g. 3 and 10 give "3/10".
        text_confirm.setText(object.getMessageInfo().getCountConfirm()+"/"+object.getMessageInfo().getCountMember());
        text_content.setText(object.getMessageInfo().getMessageContent());
        text_time.setText(object.getMessageInfo().getSendTime());
        text_name.setText(object.getMessageInfo().getSendName());
        ImageLoader.getInstance().displayImage(object.getMessageInfo().getSendPhoto(), image_photo, InstantMessageApplication.imgDisplayImgOption);
        adapter.addData(object.getMessageInfo().getReplyList());
    }

    private void messagedetail() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("id", messageId);
        // onError is empty, so a failed load leaves the views unfilled and response still null.
        new Request<GroupMessageDetailResponse>().loadDataPost("/api/mass/messageInfo.json", GroupMessageDetailResponse.class, null, params, new Request.OnNetWorkListener<GroupMessageDetailResponse>() {
            @Override
            public void onSuccess(GroupMessageDetailResponse object) {
                ondetailsuccess(object);
            }

            @Override
            public void onError() {
            }
        });
    }

    private void ondetailsuccess(GroupMessageDetailResponse object) {
        // A null or invalid response is ignored, and the screen keeps whatever it showed before.
        if (null != object) {
            if (object.isVaild()) {
                setdata(object);
            }
        }
    }

    private void messageReply() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("messageId", messageId);
        // The reply text is sent exactly as typed in the box.
        params.put("replyContent", edit_content.getText().toString());
        new Request<BaseResponse>().loadDataPost("/api/mass/messageReply.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                onReplysuccess(object);
            }

            @Override
            public void onError() {
            }
        });
    }

    private void onReplysuccess(BaseResponse object) {
        // On success the input is cleared and the detail is reloaded, so the new reply appears
        // through setdata's clear-and-add.
        if (object.isVaild()) {
            edit_content.setText("");
            messagedetail();
        }
    }

    private void confirm() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("id", messageId);
        new Request<BaseResponse>().loadDataPost("/api/mass/confirmMessage.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                onsuccess(object);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Visibility follows the server's answer. Success hides the confirm bar and shows the reply
     * area; failure keeps the confirm bar. Success also marks confirmFlag as "1".
     */
    private void onsuccess(BaseResponse object) {
        if (object.isVaild()) {
            // Updating the field makes a later setdata, such as the reload after a reply, keep the
            // reply area instead of bringing the confirm bar back.
            confirmFlag = "1";
            linear_ok.setVisibility(View.GONE);
            relat_layout.setVisibility(View.VISIBLE);
        }else{
            linear_ok.setVisibility(View.VISIBLE);
            relat_layout.setVisibility(View.GONE);
        }
    }
}
