/*
 * Asks for a working-hours value and returns it to its opener: confirm returns the field's text as
 * typed, and back returns null.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 功能：输入工时
 *
 */
public class InPutWorkHourDialog extends BaseDialog {
	private ImageView iv_back;
	private TextView tv_input_ok;
	private EditText edit_workhour;

	
	public InPutWorkHourDialog(Context context){
		super(context, R.layout.input_workhour_dialog, R.style.gray_bg_style_no_animation, Gravity.CENTER, false, true);
	}

	@Override
	public void initView(View view) {
		iv_back=(ImageView) view.findViewById(R.id.iv_back);
		tv_input_ok=(TextView) view.findViewById(R.id.tv_input_ok);
		edit_workhour=(EditText) view.findViewById(R.id.edit_workhour);
		InstantMessageApplication.getInstance().showSoftKeyboard(edit_workhour);
		setData();
		setListener();
	}
	
	private void setData() {
		
	}

	private void setListener() {
		tv_input_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is returned without checks, so an empty field gives an empty string
				// rather than null. CreateCardDialog shows whatever non-null string comes back.
				tipCloseAndReturn(edit_workhour.getText().toString());
			}
		});
		
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returning null lets the opener tell back from confirm. CreateCardDialog keeps
				// its current hours in that case.
				tipCloseAndReturn(null);
			}
		});
	}
	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();//获取窗口属性
		// The window is 90% of the screen width, e.g. 972 px on a 1080 px screen. Its height wraps
		// the content.
		windowParams.width = (int) (DisplayUtil.widthPixels * 0.9);//设置窗口的宽度
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置窗口的高度
		return windowParams;
	}
}
