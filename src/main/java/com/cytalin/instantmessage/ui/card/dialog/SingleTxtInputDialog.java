/*
 * Asks for one line of input in a centered dialog: the title shows the label and the current value
 * appears as a hint. A valueType of "1" allows free text; any other value limits the keyboard to
 * numbers. Pressing OK closes the dialog and returns the typed text.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 单行文本输入对话框
 * */
public class SingleTxtInputDialog extends BaseDialog {
	// 当前值
	private String value;
	// 属性标题
	private String label;
	// 属性类型
	private String valueType;
	// 标题
	private TextView tv_title;
	// 确定
	private TextView tv_input_ok;
	// 输入框
	private EditText et_text;

	public SingleTxtInputDialog(Context context, String label, String value,
			String mValuetype) {
		super(context, R.layout.dail_dialog_kuang,
				R.style.transparentFrameWindowStyle, Gravity.CENTER, false,
				true);
		this.label = label;
		this.value = value;
		this.valueType = mValuetype;
	}

	@Override
	public void initView(View dialog) {
		tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		tv_input_ok = (TextView) dialog.findViewById(R.id.tv_input_ok);
		et_text = (EditText) dialog.findViewById(R.id.et_text);
		// Asks for the soft keyboard as soon as the field is found, before its hint and input type
		// are set.
		InstantMessageApplication.getInstance().showSoftKeyboard(et_text);
		setData();
		setListener();
	}

	/**
	 * 设置数据
	 * */
	private void setData() {
		tv_title.setText(label);
		// The current value is only a hint, so the field starts empty. Pressing OK without typing
		// returns "", not the old value.
		et_text.setHint(value);
		// A null or unknown valueType falls into the numeric branch.
		if ("1".equals(valueType)) {
			et_text.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			et_text.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	/**
	 * 设置监听器
	 * */
	private void setListener() {
		tv_input_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The raw text is returned without trimming or validation.
				tipCloseAndReturn(et_text.getText().toString());
			}
		});

	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Uses 90% of the screen width; the height wraps to the content.
		lp.width = (int) (DisplayUtil.widthPixels * 0.9);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return lp;
	}

}
