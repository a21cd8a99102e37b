/*
 * Adds an approval record to a card. The user types an optional comment and taps one of three
 * status buttons, and each button posts the same request with its own status code. One shared
 * click listener handles the three buttons and the back icon. A valid response posts
 * "update_cardinfo" on EventBus and closes the screen. An invalid response shows the server's
 * message, and a failed request only hides the loading dialog, so in both cases the user can try
 * again.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ApprovalActivity extends BaseActivity {
    private TextView wait_text,nopass_text,pass_text; //等待审批 未通过 通过
    private EditText edittext;
    /**
     * Both ids come from the intent and are sent unchanged with every approval request. They are
     * null if the extra is missing.
     */
    private String cardId;
    private String cardHeaderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        setImmergeState();
        setActionBarTitle("添加审批");
        // The same listener serves the back icon. Its switch closes the screen in the
        // R.id.left_icon case.
        setLeftIcon(R.drawable.back, OnClickListener);
        wait_text = (TextView)findViewById(R.id.wait_text);
        nopass_text = (TextView)findViewById(R.id.nopass_text);
        pass_text = (TextView)findViewById(R.id.pass_text);

        edittext= (EditText) findViewById(R.id.edittext);
        /**点击事件**/
        nopass_text.setOnClickListener(OnClickListener);
        pass_text.setOnClickListener(OnClickListener);
        wait_text.setOnClickListener(OnClickListener);

        cardId = getIntent().getStringExtra("cardId");
        cardHeaderId = getIntent().getStringExtra("cardHeaderId");
        ViewGroup.LayoutParams para;
        para = edittext.getLayoutParams();
        // The box height is a fixed share of the screen height, computed as 150/621. The multiply
        // happens before the integer divide, so only the final result is truncated; for example,
        // 1242 pixels gives 1242*150/621 = 300. The width is the full screen width.
        para.height = (DisplayUtil.heightPixels)*150/621;
        para.width = DisplayUtil.widthPixels;
        edittext.setLayoutParams(para);
    }


    /**
     * Field initializers run while the object is being built, before onCreate, so this listener is
     * already set when onCreate attaches it to the views.
     */
    private View.OnClickListener OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nopass_text: //未通过
                    // Each status button maps to a fixed code: 1002 for not passed, 1003 for
                    // waiting and 1001 for passed.
                    addApproval("1002");
                    break;

                case R.id.wait_text: //等待审批
                    addApproval("1003");
                    break;

                case R.id.pass_text: //通过
                    addApproval("1001");
                    break;

                case R.id.left_icon:
                    ApprovalActivity.this.finish();
                    break;

            }
        }

    };


    /**
     *
     * 添加卡片审批
     * @param status
     */
    private void addApproval(String status){
        Map<String, String> addApprovalParameter = InstantMessageApplication.instance.getParams_2();
        String content = edittext.getText().toString();
        // Blank input, including whitespace only, is replaced with "无", so the content parameter
        // is never empty.
        if(StringUtils.isBlank(content)){
            content = "无";
        }

        addApprovalParameter.put("content", content);
        addApprovalParameter.put("status", status);
        addApprovalParameter.put("cardId", cardId);
        addApprovalParameter.put("cardHeaderId", cardHeaderId);

        // The loading dialog is shown before the request, and both callbacks hide it first.
        UIHelper.showDialogForLoading(ApprovalActivity.this, null, false);
        Request<BaseResponse> addApprovalExecutors = new Request<BaseResponse>();
        addApprovalExecutors.loadDataPost("/api/card/cardApprovalCreate.json", BaseResponse.class, null, addApprovalParameter, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                UIHelper.hideDialogForLoading();
                // A null response only hides the dialog; nothing is posted and the screen stays
                // open.
                if (object != null) {
                    if (object.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("update_cardinfo")); //更新卡片信息
                        ApprovalActivity.this.finish();
                    } else {
                        // On an invalid response the server's message is shown as a toast and the
                        // screen stays open, so another status can be tapped.
                        ToastUtil.getInstance(ApprovalActivity.this).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                // A network failure shows no message; the comment stays in the box and the user
                // can tap a status again.
                UIHelper.hideDialogForLoading();
            }
        });
    }
}
