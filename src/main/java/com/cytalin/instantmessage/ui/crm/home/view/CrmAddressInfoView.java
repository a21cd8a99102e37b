/*
 * Inflates an address row and turns its taps and street edits into calls on one
 * ContactInfoViewListener held by the host. onClick routes taps on the location control, the
 * address text and the left icon frame. The left icon means add or delete depending on the flag
 * last passed to setLefticon, which also swaps its drawable. Each edit of the street field reports
 * the full current text through afterTextChanged. The listener can be set at any time or left
 * null, in which case events are dropped.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CrmAddressInfoView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private Context mContext;
    private FrameLayout lefticonFF;
    /**
     * Set by setLefticon and read in onClick; it defaults to false, so before any call a tap on
     * the left icon frame is routed to delete.
     */
    private boolean lefticonStatus;// true 新增， false 删除
    private ImageView lefticon;
    private TextView edit;
    private EditText street;
    ContactInfoViewListener contactInfoViewListener;

    public CrmAddressInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CrmAddressInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CrmAddressInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors share this method; the layout must be inflated into this view before
     * the findViewById lookups, or they would return null.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflate(mContext, R.layout.view_crm_address_info, this);
        findViewById(R.id.location).setOnClickListener(this);
        street = (EditText) findViewById(R.id.street);
        street.addTextChangedListener(this);
        lefticonFF = (FrameLayout) findViewById(R.id.lefticonFF);
        lefticon = (ImageView) findViewById(R.id.lefticon);
        edit = (TextView) findViewById(R.id.edit);

        lefticonFF.setOnClickListener(this);
        edit.setOnClickListener(this);
    }

    /**
     * true 新增， false 删除
     *
     * @param lefticonStatus
     */
    public void setLefticon(boolean lefticonStatus) {
        // The mode is stored before the drawable is swapped, so the next tap matches the icon on
        // screen.
        this.lefticonStatus = lefticonStatus;
        if (lefticonStatus) {
            lefticon.setBackgroundResource(R.drawable.crm_cus_add);
        } else {
            lefticon.setBackgroundResource(R.drawable.crm_delete);
        }
    }

    public void setText(String text) {
        edit.setText(text);
    }

    public void setStreet(String text) {
        // For null or empty input any text already in the field stays, and only a fixed hint is
        // set.
        if (!TextUtils.isEmpty(text)) {
            street.setText(text);
        } else {
            street.setHint("请输入街道");
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; views without a case here, such as the street field, do nothing
        // on click.
        switch (view.getId()) {
            case R.id.location:
                if (contactInfoViewListener != null) {
                    contactInfoViewListener.location();
                }
                break;
            case R.id.edit:
                if (contactInfoViewListener != null) {
                    contactInfoViewListener.selectAddress();
                }
                break;
            case R.id.lefticonFF:
                // The same frame triggers add or delete according to the flag set through
                // setLefticon.
                if (lefticonStatus) {
                    if (contactInfoViewListener != null) {
                        contactInfoViewListener.add();
                    }
                } else {
                    if (contactInfoViewListener != null) {
                        contactInfoViewListener.delete();
                    }
                }
                break;
        }
    }

    public void setContactInfoViewListener(ContactInfoViewListener contactInfoViewListener) {
        this.contactInfoViewListener = contactInfoViewListener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs for every change, including text set from code through setStreet, so filling the
        // field programmatically also reaches the listener.
        if (contactInfoViewListener != null) {
            contactInfoViewListener.afterTextChanged(street.getText().toString());
        }
    }


    /**
     * Callbacks the host implements; each matches one of the taps or the street edit handled
     * above.
     */
    public interface ContactInfoViewListener {

        void add();

        void delete();

        void location();

        void selectAddress();

        void afterTextChanged(String text);
    }

}
