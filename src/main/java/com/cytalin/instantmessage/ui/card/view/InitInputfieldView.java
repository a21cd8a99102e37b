/*
 * Builds one labelled input row of a report form from a ReportForm item, prefilled with its value.
 * The field's input type and layout are chosen by the item's data type, and getValueTittle returns
 * whatever is currently typed.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.card.entity.ReportForm;
import com.cytalin.instantmessagetest.R;

public class InitInputfieldView extends CoustomBaseView {
    private TextView tv_label;

    private EditText edit_value;

    /**
     * Supplies the label, the starting value and the data type, all read once in setData.
     */
    private ReportForm reportForm;


    public InitInputfieldView(Context context, ReportForm reportForm) {
        super(context, R.layout.addreport_child_field);
        this.reportForm = reportForm;
        setData();
    }

    private void setData() {
        tv_label.setText(reportForm.getItemLabel());
        // The hint is 请输入 followed by the label.
        edit_value.setHint("请输入" + reportForm.getItemLabel());
        edit_value.setText(reportForm.getValue());
        // Types 3 and 2 get the same single-line, right-aligned numeric field, and type 1 a
        // single-line text field. Any other type, including null, gets a multi-line text field at
        // least three lines tall.
        if ("3".equals(reportForm.getDataType())) {
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.RIGHT);
            // TYPE_CLASS_NUMBER with no flags accepts digits only, with no sign or decimal point.
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("1".equals(reportForm.getDataType())) {
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.RIGHT);
            edit_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("2".equals(reportForm.getDataType())) {
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.RIGHT);
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {//TEXT 多行
            // setInputType without the multi-line flag makes the field single-line, so
            // setSingleLine(false) must come after it.
            edit_value.setInputType(InputType.TYPE_CLASS_TEXT);
            edit_value.setSingleLine(false);
            edit_value.setMinLines(3);
        }
    }

    @Override
    public void initView() {
        tv_label = (TextView) rootView.findViewById(R.id.tv_label);
        edit_value = (EditText) rootView.findViewById(R.id.edit_value);
    }

    @Override
    public String getTextString() {
        // Returns null; the typed value is read through getValueTittle instead.
        return null;
    }

    @Override
    public String getValueTittle() {
        // Returns the current text, which is an empty string when nothing is typed.
        return edit_value.getText().toString();
    }
}
