/*
 * Lets the user give a card a whole-star score and a required text comment, then submits both for
 * the card id taken from the launching intent. onCreate reads the intent before it builds the
 * views and listeners, so cardId is set before any submit can happen. The rating listener keeps
 * ratingValue in step with the bar, and requestData reads that field when it builds the request;
 * if the bar is never touched, the score sent is 0. A loading dialog covers the request and is
 * hidden on both success and error.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class EvaluateCreateActivity extends BaseActivity {
    private String cardId;
    private EditText edit_comment;
    private RatingBar rb_evaluate;
    private Button btn_card_evaluate_create;
    /**
     * Whole-star score last written by the rating listener. It stays at its default 0 until the
     * user moves the bar, and requestData sends it as the score.
     */
    private int ratingValue;
    private TextView tv_evaluate;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_create_layout);
        setImmergeState();
        getIntentData();
        initView();
        setListener();
    }

    private void getIntentData() {
        cardId = getIntent().getStringExtra("cardId");
    }

    private void initView() {
        btn_card_evaluate_create = (Button) findViewById(R.id.btn_card_evaluate_create);
        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
        rb_evaluate = (RatingBar) findViewById(R.id.rb_evaluate);
        edit_comment = (EditText) findViewById(R.id.edit_comment);
        // The rating listener is not registered until setListener runs, so this reset does not
        // call it and ratingValue keeps its default 0.
        rb_evaluate.setRating(0);
        tv_evaluate.setText("0分");
    }

    private void setListener() {
        setActionBarTitle(getResources().getString(R.string.add_card_evaluate));
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        rb_evaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Snap the rating to whole stars
                ratingValue = (int) (rb_evaluate.getRating() / 1);
                rb_evaluate.setRating(ratingValue);
                // After the first change the label shows the bare number, such as "3", without the
                // unit text set in initView.
                tv_evaluate.setText(ratingValue + "");
            }
        });

        btn_card_evaluate_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void requestData() {
        String evaluateContent = edit_comment.getText().toString();
        // An empty comment stops the submit before any request is built, so no loading dialog
        // opens.
        if (StringUtils.isEmpty(evaluateContent)) {
            ToastUtil.getInstance(this).show("请填写评价内容");
        } else {
            // The card id, score and comment are added on top of the map returned by getParams_2.
            Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
            params.put("cardId", cardId);
            params.put("score", ratingValue + "");
            params.put("evaluateContent", evaluateContent);

            // Both callbacks below hide this dialog before anything else, so it never outlives the
            // request.
            UIHelper.showDialogForLoading(this, null, false);
            new Request().loadDataPost("/api/card/cardEvaluateCreate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    UIHelper.hideDialogForLoading();

                    // Screens listening for "update_cardinfo" reload the card before this one
                    // closes. A refused evaluation shows the server's message and stays open.
                    if (object.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                        finish();
                    } else {
                        ToastUtil.getInstance(EvaluateCreateActivity.this).show(object.getMsg());
                    }
                }

                @Override
                public void onError() {
                    // A network failure closes the screen without a message, and the typed comment
                    // is not kept.
                    UIHelper.hideDialogForLoading();
                    finish();
                }
            });
        }
    }

}
