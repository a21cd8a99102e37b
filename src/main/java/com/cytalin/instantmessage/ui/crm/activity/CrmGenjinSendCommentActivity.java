/*
 * Posts a comment on one follow-up record whose id arrives in the "followupId" extra. Typing
 * switches the send button between an active look when there is any text and a grey look when it
 * is empty. Only the look changes, so sendComment runs even with empty text. Sending adds the id
 * and the trimmed text to the params from getParams_2 and issues a GET to the comment endpoint; a
 * valid reply posts an EventBus event and closes the page. Cancel just closes.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CrmGenjinSendCommentActivity extends BaseActivity {
    private TextView text_quxiao, text_send;
    private EditText edit_text;
    private String followupId;//跟进id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crmgenjincomment_activity);
        setImmergeState(R.color.bg);
        // Read once here; every send from this page reuses it.
        followupId = getIntent().getStringExtra("followupId");
        initview();
    }

    private void initview() {
        text_quxiao = (TextView) findViewById(R.id.text_quxiao);
        text_send = (TextView) findViewById(R.id.text_send);
        edit_text = (EditText) findViewById(R.id.edit_text);
        text_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length counts untrimmed text, so input of three spaces gets the active look
                // while the content sent is an empty string after trimming.
                if (s.length() > 0) {
                    text_send.setBackgroundResource(R.drawable.drawable_bule_text_bg_3dp_wigth);
                    text_send.setTextColor(ColorUtil.getColorById(context, R.color.white));
                } else {
                    text_send.setBackgroundResource(R.drawable.drawable_gray_xian_write_bg);
                    text_send.setTextColor(ColorUtil.getColorById(context, R.color.black_84));
                }
            }
        });
    }

    /**
     * 发布评论
     */
    private void sendComment() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("followupId", followupId);
        // Surrounding whitespace is dropped, so "  ok " is sent as "ok".
        params.put("content", edit_text.getText().toString().trim());
        Request<BaseResponse> request = new Request<>();
        request.loadDataGet(HttpConfig.CRM_CUS_COMMENT, BaseResponse.class, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                onsuccess(object);
            }

            @Override
            public void onError() {
                // On failure onsuccess gets null and does nothing: the page stays open with the
                // text kept, and a message is shown.
                onsuccess(null);
                ToastUtil.getInstance(CrmGenjinSendCommentActivity.this).show("网络连接失败");
            }
        });

    }

    /**
     * Only a non-null reply whose isVaild is true acts; an invalid server reply leaves the page
     * open with the text kept and no message.
     */
    private void onsuccess(BaseResponse object) {
        //发布成功后关闭当前页面刷新评论列表
        if (object != null && object.isVaild()) {
            // Only the CRM_DANWEI_CUS_UPDATE_COMMENT code is sent, not the new comment, so a
            // listener has to reload to show it.
            EventBus.getDefault().post(new PandaEventBusObject(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_COMMENT));
            finish();
        }
    }
}
