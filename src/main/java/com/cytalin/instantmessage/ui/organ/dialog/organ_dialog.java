/*
 * Shows a centered dialog built from organ_activity whose text_ignore view closes it through the
 * inherited tipClose. initView wires that action once the inflated dialog view is passed in.
 */
package com.cytalin.instantmessage.ui.organ.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class organ_dialog extends BaseDialog {

	private TextView text_ignore;
	private Context mcontext;

	public organ_dialog(Context context) {
		super(context, R.layout.organ_activity, R.style.gray_bg_style,
				Gravity.CENTER, false, true);
		this.mcontext = context;
	}

	@Override
	public void initView(View dialog) {
		text_ignore = (TextView) dialog.findViewById(R.id.text_ignore);
		setListener();
	}

	private void setListener() {
		text_ignore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipClose();

			}
		});
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Width is three quarters of DisplayUtil.widthPixels, truncated to int; for example, 1080
		// gives 810. Height follows the content.
		params.width = (int) (DisplayUtil.widthPixels * 0.75);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}

}
