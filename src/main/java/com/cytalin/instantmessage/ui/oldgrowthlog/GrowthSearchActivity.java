/*
 * Collects search criteria, a keyword plus an optional begin and end date, and hands them back to
 * the launching activity. Each date row opens a SelectDateDialog whose callback writes the picked
 * value into that row's TextView. Edits to the keyword, together with both dates, decide whether
 * the clear control is shown. Confirming returns all three values as the extras keyWord, beginTime
 * and endTime with RESULT_OK, but only when at least one is filled. The back icon closes the
 * screen without setting a result.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

/**
 * 成长日志搜索界面
 * 
 */
public class GrowthSearchActivity extends BaseActivity{
	private LinearLayout linear_begin;
	private TextView begin_time;
	private LinearLayout linear_end;
	private TextView end_time;
	private TextView text_clear;
	private EditText et_view;
	private int index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_growth_search);
		setActionBarTitle("\u4efb\u52a1\u641c\u7d22");
		// The back icon and the confirm text share onclickListener, which tells them apart by view
		// id. That field is initialized when the instance is constructed, so it is already set
		// when onCreate runs.
		setLeftIcon(R.drawable.back, onclickListener);
		setRightText("\u786e\u5b9a",true, onclickListener);
		
		linear_begin=(LinearLayout) findViewById(R.id.linear_begin);
		linear_end=(LinearLayout) findViewById(R.id.linear_end);
		et_view=(EditText) findViewById(R.id.et_view);
		text_clear=(TextView) findViewById(R.id.text_clear);
		begin_time=(TextView) findViewById(R.id.begin_time);
		end_time=(TextView) findViewById(R.id.end_time);
		
		//开始日期
		linear_begin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectDateDialog pick=new SelectDateDialog(context, "\u521b\u5efa\u65f6\u95f4(\u5f00\u59cb)");
				pick.tipShow(new BaseDialog.TipCallBack() {
					@Override
					public void tipCallBack(Object type) {
						// The string form of whatever the dialog passes back is shown here and
						// later returned unchanged as beginTime. Any pick makes the clear control
						// visible.
						begin_time.setText(type.toString());
						text_clear.setVisibility(View.VISIBLE);
					}
				});
			}
		});
		
		//结束日期
		linear_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   SelectDateDialog pick=new SelectDateDialog(context, "\u521b\u5efa\u65f6\u95f4(\u622a\u6b62)");
				pick.tipShow(new BaseDialog.TipCallBack() {
					@Override
					public void tipCallBack(Object type) {
						end_time.setText(type.toString());
						text_clear.setVisibility(View.VISIBLE);
					}
				});
				
			}
		});
		
		//输入内容变化时控制清除按钮的显示
 		et_view.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				index = s.length();
				// This check runs only on keyword edits. The clear control hides only when the
				// keyword and both dates are all empty. For example, deleting the last typed
				// character while a begin date is set leaves the control visible.
				if("".equals(begin_time.getText().toString())&&"".equals(end_time.getText().toString())&&index==0)
				{
					text_clear.setVisibility(View.GONE);
				}else{
					text_clear.setVisibility(View.VISIBLE);
				}
			}
		});
		
		text_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptying the keyword fires afterTextChanged while the dates still hold text, so
				// the watcher may keep the control visible. The explicit hide after the dates are
				// cleared is what hides it.
				et_view.setText("");
				begin_time.setText("");
				end_time.setText("");
				text_clear.setVisibility(View.GONE);
			}
		});
		
		
		 
	}
	/**
	 * <p>功能描述：</p>设置点击事件
	 */
	private View.OnClickListener onclickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_icon:
				finish();
				break;
			case R.id.right_text:
				  // The screen refuses to return when the keyword, begin date and end date are all
				  // empty; it shows a toast and stays open.
				  if (StringUtils.isEmpty(et_view.getText().toString())&&StringUtils.isEmpty(begin_time.getText().toString())&&StringUtils.isEmpty(end_time.getText().toString())
						  ) {
					ToastUtil.getInstance((Activity) context).show("\u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a\uff01");
				}else{
					Intent intent = new Intent();
					// Every extra is sent even when its field is empty, so the caller receives an
					// empty string for any unset field.
					intent.putExtra("keyWord", et_view.getText().toString());
					intent.putExtra("beginTime", begin_time.getText().toString());
					intent.putExtra("endTime", end_time.getText().toString());
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}
}
