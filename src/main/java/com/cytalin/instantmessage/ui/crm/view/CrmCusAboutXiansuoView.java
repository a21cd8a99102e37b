/*
 * Inflates a layout holding three text views into this LinearLayout and fills all three with a
 * single call; besides the looked-up views and the context, it keeps no state.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CrmCusAboutXiansuoView extends LinearLayout {
	private Context mContext;
	private TextView text_lable;
	private TextView text_name;
    private TextView text_cluename;

	public CrmCusAboutXiansuoView(Context context) {
		super(context);
		initView(context, null);
	}

	public CrmCusAboutXiansuoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public CrmCusAboutXiansuoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		mContext = context;
		// Passing this as the root attaches the layout's children directly under this view, which
		// is why the findViewById calls below can find them; attrs is not read.
		inflate(getContext(), R.layout.crmcusabout_xiansuo_list,this);
		text_lable=(TextView) findViewById(R.id.text_lable);
		text_cluename=(TextView) findViewById(R.id.text_cluename);
		text_name=(TextView) findViewById(R.id.text_name);
	}
	/**
	 * Arguments come as name, cluename, lable, and each goes to the text view of the same name,
	 * whatever order the lines below use.
	 */
	public void SetText(String name,String cluename,String lable){
		text_lable.setText(lable);
		text_name.setText(name);
		text_cluename.setText(cluename);
	}

}
