/*
 * Builds a single-choice form field with one RadioButton per option of an AssetFormEntity,
 * preselects one and records the choice in the inherited value and valueTittle fields. Each
 * button's id is its list position and its tag is the option's value code, which is how the change
 * listener maps a check back to an option. The constructor runs setData before setlistener, so the
 * first selection is written to the fields directly.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormEntity;
import com.cytalin.instantmessage.ui.card.entity.AssetFormOpt;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.Predicate;

/**
 * 立即填写的单选View
 */
public class Radiogroup extends CoustomBaseView {

    private List<AssetFormOpt> optionList;
    private RadioGroup radioGroup;
    private TextView tv_label;
    /**
     * Position of the preselected option; -1 means no option matched the stored value.
     */
    private int index = -1;

    private AssetFormEntity field;


    public Radiogroup(Context context, final AssetFormEntity field) {
        super(context, R.layout.asset_radio_group_field_view);
        this.field = field;
        setData();
        setlistener();
    }

    private void setlistener() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId works as a child index only because setData gives button i the id i.
                valueTittle = ((RadioButton) radioGroup.getChildAt(checkedId)).getText().toString();
                value = radioGroup.getChildAt(checkedId).getTag().toString();
            }
        });

    }


    private void setData() {
        optionList = field.getAssetTaskFormOpt();
        tv_label.setText(field.getItemLabel());
        radioGroup.removeAllViews();
        for (int i = 0; i < optionList.size(); i++) {
            AssetFormOpt optionItem = optionList.get(i);
            // With no parent, layout params from the layout's root are dropped, so explicit
            // WRAP_CONTENT params with a 10dp left margin are set below.
            RadioButton radioButton = (RadioButton)  LayoutInflater.from(context).inflate(R.layout.radiogroup, null);
            radioButton.setText(optionItem.getOptionTitle());
            radioButton.setId(i);
            radioButton.setTag(optionItem.getOptionValue());
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DisplayUtil.dip2px(context,10),0,0,0);
            radioButton.setLayoutParams(lp);
            radioButton.setTextColor(ColorUtil.getColorById(context,R.color.gray));
            radioGroup.addView(radioButton);
        }
        // With no options there are no buttons, so preselection is skipped and the fields stay
        // untouched.
        if (radioGroup != null && radioGroup.getChildCount() > 0) {

            // An exception anywhere in this block is swallowed, leaving selection and fields as
            // far as they got.
            try {


                Collection<AssetFormOpt> result = ObjectUtils.checkList(optionList, new Predicate() {
                    @Override
                    public boolean evaluate(Object o) {

                        AssetFormOpt optionItem = ((AssetFormOpt) o);

                        return optionItem.getOptionValue().equals(Radiogroup.this.field.getOptValue());

                    }
                });
                // index is the position of the first option whose code equals the field's stored
                // optValue.
                if (result.size() > 0) {
                    List<AssetFormOpt> list = new ArrayList<AssetFormOpt>();
                    list.addAll(result);
                    index = optionList.indexOf(list.get(0));
                }
                if (index == -1) {

                    // Without a match the middle option is chosen: 5 options give index 2, 4 give
                    // 2, 1 gives 0.
                    index = optionList.size() / 2;

                }
                // The click checks the button, but the listener is not attached yet, so the title
                // and code are copied by hand below.
                radioGroup.getChildAt(index).performClick();
                valueTittle=((RadioButton)radioGroup.getChildAt(index)).getText().toString() ;
                value=radioGroup.getChildAt(index).getTag().toString();
            } catch (Exception e) {

            }


        }

    }

    @Override
    public void initView() {
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        tv_label = (TextView) rootView.findViewById(R.id.tv_label);
    }


    @Override
    public String getTextString() {
        // Always returns null; the selection is held in value and valueTittle.
        return null;
    }


}
