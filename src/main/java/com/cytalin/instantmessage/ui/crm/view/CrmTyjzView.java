/*
 * Inflates a layout with three text views, name, youshi and lieshi, into this LinearLayout and
 * exposes one setter for each; the setters are independent and keep no other state.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CrmTyjzView extends LinearLayout {
	private Context mContext;
	private TextView youshi,lieshi,name;
	public CrmTyjzView(Context context) {
		super(context);
		initView(context);
	}

	public CrmTyjzView(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView(context);
	}

	public CrmTyjzView(Context context,AttributeSet attrs, int defStyle) {
		super(context,attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		// Inflating with this as root puts the children directly under this view, so the
		// findViewById calls below find them.
		inflate(mContext, R.layout.view_tyjz, this);
		name=(TextView) findViewById(R.id.name);
		youshi=(TextView) findViewById(R.id.youshi);
		lieshi=(TextView) findViewById(R.id.lieshi);
	}
	public void setYoushi(String str){
		youshi.setText(str);
	}
	public void setLieshi(String str){
		lieshi.setText(str);
	}
	public void setName(String str){
		name.setText(str);
	}

}
