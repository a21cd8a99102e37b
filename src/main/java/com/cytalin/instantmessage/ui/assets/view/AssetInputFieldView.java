/*
 * Builds one editable form row from an AssetFormEntity, setting the label, hint, default text and
 * input mode by data type. Unlike AssetInputFeeFieldView, it never writes edits back into the
 * entity, so the entered value is only available through getValueTittle.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormEntity;
import com.cytalin.instantmessagetest.R;

public class AssetInputFieldView extends CoustomBaseView {

    private TextView tv_label;
    private EditText edit_value;

    private AssetFormEntity formItem;

    public AssetInputFieldView(Context context, AssetFormEntity formItem) {
        super(context, R.layout.addreport_child_field);
        this.formItem = formItem;
        setData();
    }

    private void setData() {
        tv_label.setText(formItem.getItemLabel());
        // Both hint and text are set. The hint appears only while the text is empty, for example
        // when getDefValue gives null or an empty String.
        edit_value.setHint("请输入"+formItem.getItemLabel());
        edit_value.setText(formItem.getDefValue());

        // Types "3" and "2" both give a single-line, right-aligned digit field, and "1" gives a
        // single-line text field. Any other value, null included, gives multi-line text with at
        // least three lines.
        if ("3".equals(formItem.getDataType())){
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.RIGHT);
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if ("1".equals(formItem.getDataType())){
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.RIGHT);
            edit_value.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if ("2".equals(formItem.getDataType())){
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.RIGHT);
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else {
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
        return null;
    }

    @Override
    public String getValueTittle() {
        return edit_value.getText().toString();
    }
}
