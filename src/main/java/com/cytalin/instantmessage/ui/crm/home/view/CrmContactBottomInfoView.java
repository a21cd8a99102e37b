/*
 * Inflates a contact summary row that shows a name and a phone number, with a left frame whose tap
 * asks a listener to delete the row. Both setters turn null or empty input into an empty string,
 * and the tap is ignored while no listener is set.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CrmContactBottomInfoView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private FrameLayout lefticonFF;
    private TextView leftName;
    private TextView rightPhone;
    /**
     * Set through setContactInfoViewListener; while it is null, taps on the left frame do nothing.
     */
    ContactBottomInfoViewListener contactBottomInfoViewListener;

    public CrmContactBottomInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CrmContactBottomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CrmContactBottomInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // The layout is inflated into this view before the child lookups below, which depend on
        // it.
        inflate(mContext, R.layout.view_crm_contact_bottom_info, this);
        lefticonFF = findViewById(R.id.lefticonFF);
        leftName = findViewById(R.id.leftName);
        rightPhone = findViewById(R.id.rightPhone);

        lefticonFF.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lefticonFF:
                if (contactBottomInfoViewListener != null) {
                    contactBottomInfoViewListener.delete();
                }
                break;
        }
    }

    public void setLeftName(String text) {
        // Null and empty both clear the label, so an earlier name never stays on screen.
        if (!TextUtils.isEmpty(text)) {
            leftName.setText(text);
        } else {
            leftName.setText("");
        }
    }

    public void setRightPhone(String text) {
        // Same rule as the name: null or empty clears any earlier number.
        if (!TextUtils.isEmpty(text)) {
            rightPhone.setText(text);
        } else {
            rightPhone.setText("");
        }
    }

    public void setContactInfoViewListener(ContactBottomInfoViewListener contactBottomInfoViewListener) {
        this.contactBottomInfoViewListener = contactBottomInfoViewListener;
    }

    /**
     * Single callback, fired by a tap on the left frame.
     */
    public interface ContactBottomInfoViewListener {

        void delete();
    }


}
