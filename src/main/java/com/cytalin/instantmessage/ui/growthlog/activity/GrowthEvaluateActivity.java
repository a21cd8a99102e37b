/*
 * Lets the user create or edit a personal evaluation, a star score plus up to 140 characters of
 * text, for one date, and submits it to the server. onCreate binds the views and then reads the
 * intent. A "list" extra holding an existing EvaluateList puts the screen into edit mode and
 * prefills it; otherwise the "time" extra is the date for a new evaluation. The submit button
 * chooses update() or getevaluatecomment() by that same field. Both route their network result
 * through onsuccess, which on success posts an "update_growthlog_list" event and closes the
 * screen.
 */
package com.cytalin.instantmessage.ui.growthlog.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.cytalin.instantmessage.ui.growthlog.entity.EvaluateList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class GrowthEvaluateActivity extends BaseActivity{
	
	private  TextView tv_evaluate;
	private  RatingBar rb_evaluate;
	
	private EditText edit_comment;
	private int ratingValue ;
	private  TextView text_time;
	private String time;
	private Button btn_card_evaluate_create;
	private TextView text_lines;

	/**
	 * Non-null only when an existing evaluation was passed in, and it decides between editing and
	 * creating when the user submits.
	 */
	private EvaluateList EvaluateList;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.growth_evaluate_create_layout);
		setImmergeState();
		// Views must be bound before getIntentData writes prefilled values into them. Listeners
		// come last so the character counter starts from the prefilled text length.
		initView();
		getIntentData();
		setListener();
	}

	private void getIntentData() {
		time = getIntent().getStringExtra("time");
		EvaluateList = (EvaluateList) getIntent().getSerializableExtra("list");
		if(EvaluateList!=null){
			edit_comment.setText(EvaluateList.getEvaluateContent());
			text_time.setText(EvaluateList.getEvaluateDate());
			tv_evaluate.setText(EvaluateList.getScore()+"分");
			rb_evaluate.setRating(Float.valueOf(EvaluateList.getScore()));
		}
	}

	private void initView(){
		btn_card_evaluate_create = (Button) findViewById(R.id.btn_card_evaluate_create);
		tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
		rb_evaluate = (RatingBar) findViewById(R.id.rb_evaluate);
		edit_comment = (EditText) findViewById(R.id.edit_comment);
		text_time = (TextView) findViewById(R.id.text_time);
		text_lines = (TextView) findViewById(R.id.text_lines);
	}
	private void setListener() {
		
		setActionBarTitle("个人评价");
		
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
				
		});
		
		rb_evaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The score is the first character of the float's text, so a rating of 3.5 ("3.5")
				// shows as "3分". The same truncation is applied to the score that is sent.
				tv_evaluate.setText(String.valueOf(rb_evaluate.getRating()).substring(0,1)+"分");	
			}
		});
		
		btn_card_evaluate_create.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(EvaluateList!=null){
					update();
				}else{
					getevaluatecomment();
				}
			}
		});
		
		// Seeds the counter with the current text length, which is non-zero in edit mode because
		// getIntentData has already filled the field.
		text_lines.setText(edit_comment.getText().length()+"/140");
		edit_comment.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Text over 140 characters only triggers a toast. The counter keeps its last value at
			// or below 140, and the text itself is not cut.
			if (s.length() > 140) {
				ToastUtil.getInstance(GrowthEvaluateActivity.this).show("内容超出");
			 }else {
				 text_lines.setText(s.length()+"/140");
			}
			
		}
	});
	}
	/**
	 * 处理评价提交结果
	 * @param object
	 */
	private void onsuccess(BaseResponse object) {
		// A null object means the request failed, since both onError callbacks pass null here.
		if(object != null){
			if(object.isVaild()){
				ToastUtil.getInstance(this).show("评价成功");
				// GrowthLogActivity listens for this event type and reloads its card list.
				EventBus.getDefault().post(
						new EventBusObject("update_growthlog_list"));
				finish();
			}else{
				ToastUtil.getInstance(this).show(object.getMsg());
			}
		}else{
			ToastUtil.getInstance(this).show("评价失败");
		}
	}

	private void getevaluatecomment() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// time comes from the "time" extra that the log screen sets when it opens this screen for
		// a new evaluation.
		params.put("evaluateDate", time);
		params.put("evaluateContent",edit_comment.getText().toString());
		params.put("score",String.valueOf(rb_evaluate.getRating()).substring(0,1));
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/cardstatistics/personalEval.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				onsuccess(object);
			}
			@Override
			public void onError() {
				onsuccess(null);
			}
		});
	}
	
	/**
	 * 修改评价
	 */
	private void update() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// Edit mode sends the stored key id and the original evaluation date, so only the content
		// and the score can change.
		params.put("id", EvaluateList.getKeyId());
		params.put("evaluateContent",edit_comment.getText().toString());
		params.put("evaluateDate", EvaluateList.getEvaluateDate());
		params.put("score",String.valueOf(rb_evaluate.getRating()).substring(0,1));
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/cardstatistics/updatePersonalEval.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				onsuccess(object);
			}
			@Override
			public void onError() {
				onsuccess(null);
			}
		});
	}
	
	
}
