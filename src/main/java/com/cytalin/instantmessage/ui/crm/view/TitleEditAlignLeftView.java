/*
 * Builds a title label and a stretching text field in code, seeds both from two XML attribute
 * sets, and passes the full text to one optional listener after each edit. Setters let callers
 * change the title, text and hint after inflation, and getEditText exposes the field itself for
 * subclasses and callers.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * A form row: a title on the left and a text field; every edit is reported to the listener.
 * The title comes from title_view's title, the text and hint from title_view_edit.
 */
public class TitleEditAlignLeftView extends LinearLayout {
    private final TextView titleView;
    private final EditText editText;
    private GetEditTxtListener listener;

    public TitleEditAlignLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setPadding(0, 0, 24, 0);
        editText = new EditText(context);
        addView(titleView);
        // Width 0 with weight 1 lets the field take all the space left over after the title.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // getString returns null when the attribute is absent, and the title then shows empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.title_view);
        titleView.setText(ta.getString(R.styleable.title_view_title));
        ta.recycle();
        ta = context.obtainStyledAttributes(attrs, R.styleable.title_view_edit);
        // The XML text is set before the watcher below is attached, so this initial value never
        // reaches the listener.
        editText.setText(ta.getString(R.styleable.title_view_edit_text));
        editText.setHint(ta.getString(R.styleable.title_view_edit_hint));
        ta.recycle();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text, not just the change. Text set later through
                // setText passes through this watcher and also reaches the listener.
                if (listener != null) {
                    listener.callBackTxt(s.toString());
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setGetEditTxtListener(GetEditTxtListener listener) {
        this.listener = listener;
    }

    public interface GetEditTxtListener {
        void callBackTxt(String text);
    }
}
