/*
 * Inflates an editable contact-field row made of a left label, an edit field and a left icon frame
 * that acts as add or delete. Taps on the frame or the label, and each text change, are passed to
 * one ContactInfoViewListener. The frame's meaning follows the last setLefticon call, which also
 * picks the icon drawable. Callers fill the row through setLeftText, setEditHint and
 * setEditContent, and a null listener makes all events no-ops.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CrmContactInfoView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private Context mContext;
    private FrameLayout lefticonFF;
    /**
     * Defaults to false, so until setLefticon(true) is called a tap on the frame calls delete.
     */
    private boolean lefticonStatus;// true 新增， false 删除
    private ImageView lefticon;
    private TextView leftText;
    private EditText edit;
    ContactInfoViewListener contactInfoViewListener;

    public CrmContactInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CrmContactInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CrmContactInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by every constructor; inflation has to come before the lookups, which search the
     * inflated children.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflate(mContext, R.layout.view_crm_contact_info, this);

        lefticon = (ImageView) findViewById(R.id.lefticon);
        lefticonFF = (FrameLayout) findViewById(R.id.lefticonFF);
        leftText = (TextView) findViewById(R.id.leftText);
        edit = (EditText) findViewById(R.id.edit);

        lefticonFF.setOnClickListener(this);
        leftText.setOnClickListener(this);

        edit.addTextChangedListener(this);
    }

    /**
     * true 新增， false 删除
     *
     * @param lefticonStatus
     */
    public void setLefticon(boolean lefticonStatus) {
        // The flag is stored first so that onClick and the drawable chosen below always agree.
        this.lefticonStatus = lefticonStatus;
        if (lefticonStatus) {
            lefticon.setBackgroundResource(R.drawable.crm_cus_add);
        } else {
            lefticon.setBackgroundResource(R.drawable.crm_delete);
        }
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setEditHint(String text) {
        edit.setHint(text);
    }

    public void setEditContent(String text) {
        // Replacing the text fires afterTextChanged, so the listener hears content set from code
        // as well as typed input.
        edit.setText(text);
    }

    @Override
    public void onClick(View view) {
        // Only the icon frame and the label have cases; the edit field reports through the text
        // watcher instead.
        switch (view.getId()) {
            case R.id.lefticonFF:
                // One frame serves both actions; the flag decides which callback runs.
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
            case R.id.leftText:
                // A tap on the label is reported as select.
                if (contactInfoViewListener != null) {
                    contactInfoViewListener.select();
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
        // Passes the whole current field text, not the changed range, after each edit.
        if (contactInfoViewListener != null) {
            contactInfoViewListener.afterTextChanged(edit.getText().toString());
        }
    }


    /**
     * Host callbacks: select for the label, add or delete for the frame, afterTextChanged for
     * edits.
     */
    public interface ContactInfoViewListener {
        void select();

        void add();

        void delete();

        void afterTextChanged(String text);
    }

}
