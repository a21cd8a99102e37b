/*
 * Edits the hour count of a card. The field is prefilled from the "actualUsed" extra, and a
 * TextWatcher restricts what is typed to a whole number. The confirm text sends the value as
 * "planUsed" for the card id; a valid response posts "update_cardinfo" and closes the screen. The
 * back icon and the confirm text both hide the soft keyboard first.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class SetCardWorkingHourActivity extends BaseActivity {

    private EditText edit_txt;
    private String cardId;
    private String actualUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setcardworkinghour);
        setImmergeState();
        cardId = getIntent().getStringExtra("cardId");
        actualUsed = getIntent().getStringExtra("actualUsed");
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle(R.string.Working_hours);
        edit_txt = (EditText) findViewById(R.id.edit_txt);
        edit_txt.setHint("输入工时数量");
        // With a null or empty extra, only the hint shows. The watcher is added later, in
        // setListener, so this prefill is not filtered by it.
        if (!StringUtils.isEmpty(actualUsed)) {
            edit_txt.setText(actualUsed);
        }
        edit_txt.setFocusable(true);
        edit_txt.requestFocus();
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstantMessageApplication.getInstance().hideSoftKeyboard(edit_txt);
                finish();
            }
        });
        setRightText("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstantMessageApplication.getInstance().hideSoftKeyboard(edit_txt);
                updateCard();
            }
        });

        // Keep the input a whole number without leading zeros, capped at 10000
        edit_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    s = s.subSequence(0, s.toString().indexOf("."));
                    edit_txt.setText(s);
                    edit_txt.setSelection(s.length());
                }

                // s was reassigned above, so this branch also runs on the shortened text.
                if (!s.toString().contains(".")) {
                    String valueStr = s.toString();
                    if (!StringUtils.isEmpty(valueStr)) {
                        // Any leading zero clears the whole field, so "0" and "05" cannot be kept;
                        // the checks below still use the old valueStr.
                        if (valueStr.startsWith("0")) {
                            edit_txt.setText(null);
                        }

                        // The length test comes first, so parseInt never sees more than five
                        // digits and cannot overflow. "10000" passes, while "10001" and "123456"
                        // clear the field and show the toast.
                        if (valueStr.length() > 5 || Integer.parseInt(valueStr) > 10000) {
                            edit_txt.setText(null);
                            ToastUtil.getInstance(SetCardWorkingHourActivity.this).show("请输入小于10000的整数");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Empty input only shows a toast. Only a non-null, valid response posts the event and closes
     * the screen; a refusal shows the server's message, and a null response or network error does
     * nothing and leaves the screen open.
     */
    private void updateCard() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        String title = edit_txt.getText().toString();
        if (StringUtils.isEmpty(title)) {
            ToastUtil.getInstance((Activity) context).show("请输入工时");
        } else {
            params.put("id", cardId);
            // The typed text is sent as it is, as planUsed for the card given by "id".
            params.put("planUsed", title);
            new Request().loadDataPost("/api/card/cardUpdate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    if (object != null) {
                        if (object.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                            finish();
                        } else {
                            ToastUtil.getInstance(SetCardWorkingHourActivity.this).show(object.getMsg());
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
