/*
 * EditText that tells a registered callback when the back key is released before the input method
 * handles it, for example when that key would close the soft keyboard. The normal handling then
 * still runs.
 */
package com.cytalin.easemob.chatuidemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 输入框：收起软键盘的返回键通知 EditTextCallBack
 */
public class CoustomEditText extends EditText {
	private EditTextCallBack editTextCallBack;

	public interface EditTextCallBack {
		void callBack();
	}

	public CoustomEditText(Context context) {
		super(context);
	}

	public CoustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEditTextCallBack(EditTextCallBack editTextCallBack) {
		this.editTextCallBack = editTextCallBack;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only ACTION_UP fires the callback, so one press calls back once; with no callback set,
		// nothing extra happens.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && editTextCallBack != null) {
			editTextCallBack.callBack();
		}
		// The super result is returned unchanged, so the key still reaches the input method.
		return super.onKeyPreIme(keyCode, event);
	}
}
