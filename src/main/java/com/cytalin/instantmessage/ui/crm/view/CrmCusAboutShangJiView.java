/*
 * Compound row view that inflates a list-item layout and fills its five text fields (name,
 * businame, lable, date and account) through SetText. Every constructor calls initView, so the
 * fields are looked up before SetText can be used.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CrmCusAboutShangJiView extends LinearLayout {
    private Context mContext;
    private TextView text_lable, text_account, text_date, text_businame, text_name;

    public CrmCusAboutShangJiView(Context context) {
        super(context);
        initView(context, null);
    }

    public CrmCusAboutShangJiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CrmCusAboutShangJiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        // The layout is inflated with the view's own getContext(), while mContext only keeps the
        // context passed to the constructor.
        inflate(getContext(), R.layout.crmcusabout_shangji_list, this);
        text_account = (TextView) findViewById(R.id.text_account);
        text_date = (TextView) findViewById(R.id.text_date);
        text_lable = (TextView) findViewById(R.id.text_lable);
        text_businame = (TextView) findViewById(R.id.text_businame);
        text_name = (TextView) findViewById(R.id.text_name);
    }

    /**
     * Each argument goes to the TextView of the same name; callers pass them in the order name,
     * businame, lable, date, account, which differs from the order of the assignments below.
     */
    public void SetText(String name, String businame, String lable, String date, String account) {
        text_account.setText(account);
        text_date.setText(date);
        text_lable.setText(lable);
        text_businame.setText(businame);
        text_name.setText(name);
    }
}
