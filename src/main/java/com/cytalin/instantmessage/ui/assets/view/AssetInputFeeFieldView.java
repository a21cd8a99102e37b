/*
 * Builds one editable form row from an AssetFormEntity: a label, a prefilled value or hint, and a
 * keyboard and layout chosen by the entity's data type. Every edit is written back into the
 * entity's default value, so the entity and the EditText stay in step. getValueTittle reads the
 * current text directly. The constructor calls setData after the base constructor, relying on
 * initView having bound the three views by then.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class AssetInputFeeFieldView extends CoustomBaseView {

    private TextView tv_label;
    private EditText edit_value;
    private TextView tv_asset_fix_unit;

    private AssetFormEntity formItem;

    public AssetInputFeeFieldView(Context context, AssetFormEntity formItem) {
        super(context, R.layout.input_fee_view);
        this.formItem = formItem;
        setData();
    }

    private void setData() {
        tv_label.setText(formItem.getItemLabel());

        // A stored value is shown as text. Only when it is empty does the row show a prompt built
        // from the label: a label X gives the hint "请输入X".
        if (StringUtils.isEmpty(formItem.getDefValue())){
            edit_value.setHint("请输入"+formItem.getItemLabel());
        }else {
            edit_value.setText(formItem.getDefValue());
        }


        // Data type "3" is the only case that shows the unit text next to the field and aligns
        // input left. "1" takes any text and "2" takes digits, both right-aligned. Any other
        // value, null included, gives free text over at least three lines.
        if ("3".equals(formItem.getDataType())){
            tv_asset_fix_unit.setVisibility(View.VISIBLE);
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if ("1".equals(formItem.getDataType())){
            tv_asset_fix_unit.setVisibility(View.GONE);
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.RIGHT);
            edit_value.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if ("2".equals(formItem.getDataType())){
            tv_asset_fix_unit.setVisibility(View.GONE);
            edit_value.setSingleLine(true);
            edit_value.setGravity(Gravity.RIGHT);
            edit_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else {
            tv_asset_fix_unit.setVisibility(View.GONE);
            edit_value.setInputType(InputType.TYPE_CLASS_TEXT);
            edit_value.setSingleLine(false);
            edit_value.setMinLines(3);
        }

        // The listener is attached after the initial setText, so filling in the default does not
        // trigger a write-back. From then on, each change, including clearing the field, is copied
        // into formItem.
        edit_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formItem.setDefValue(s.toString());
            }
        });
    }

    @Override
    public void initView() {
        tv_asset_fix_unit = (TextView) rootView.findViewById(R.id.tv_asset_fix_unit);
        tv_label = (TextView) rootView.findViewById(R.id.tv_asset_fix_free_label);
        edit_value = (EditText) rootView.findViewById(R.id.edit_fix_free);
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
