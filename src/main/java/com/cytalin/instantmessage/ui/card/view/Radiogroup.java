/*
 * Builds a single-choice question for a report form: one radio button per option of a ReportForm,
 * with the option title as text and the option value as tag. The option whose value matches the
 * form's stored value is selected; if none matches, the middle option is selected. The selection
 * change listener copies the chosen title into valueTittle and the chosen option value into value.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.card.entity.OptionItem;
import com.cytalin.instantmessage.ui.card.entity.ReportForm;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.Predicate;

/**
 * 汇报记录的RadioGroup
 *
 */
public class Radiogroup extends CoustomBaseView {

    private TextView text_baogao;
    private RadioGroup radioGroup;
    private ReportForm field;
    private List<OptionItem> optionList;

    /**
     * Position of the preselected option in optionList; -1 until a match or the default is chosen.
     */
    private int index = -1;

    public Radiogroup(Context context, ReportForm field) {
        super(context, R.layout.addreport_child_radiogroup);
        this.field = field;
        setData();
        setlistener();
    }

    private void setlistener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Works because setData gives each button an id equal to its position, so
                // checkedId is also a child index.
                valueTittle = ((RadioButton) radioGroup.getChildAt(checkedId)).getText().toString();
                value = radioGroup.getChildAt(checkedId).getTag().toString();
            }
        });
    }

    private void setData() {
        optionList = field.getOptionList();
        text_baogao.setText(field.getItemLabel());

        radioGroup.removeAllViews();
        RadioButton radioButton;
        OptionItem optionItem;
        for (int i = 0; i < optionList.size(); i++) {
            optionItem = optionList.get(i);
            // Inflated with no parent, so layout params are built and set explicitly below.
            radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radiogroup, null);
            radioButton.setText(optionItem.getOptionTitle());
            // The id equals the list position, which the selection listener and getChildAt depend
            // on.
            radioButton.setId(i);
            radioButton.setTag(optionItem.getOptionValue());

            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DisplayUtil.dip2px(context, 10), 0, 0, 0);
            radioButton.setLayoutParams(lp);
            radioButton.setTextColor(ColorUtil.getColorById(context, R.color.gray));
            radioGroup.addView(radioButton);
        }

        // With an empty option list no button exists, so nothing is selected and value and
        // valueTittle are not set here.
        if (radioGroup != null && radioGroup.getChildCount() > 0) {
            try {
                Collection<OptionItem> result = ObjectUtils.checkList(optionList, new Predicate() {

                    @Override
                    public boolean evaluate(Object object) {
                        OptionItem optionItem = (OptionItem) object;
                        return optionItem.getOptionValue().equals(field.getValue());
                    }
                });
                // With duplicate option values, the first one in list order is chosen.
                if (result.size() > 0) {
                    List<OptionItem> list = new ArrayList<OptionItem>();
                    list.addAll(result);
                    index = optionList.indexOf(list.get(0));
                }

                if (index == -1) {
                    // Example: five options and no match give index 5 / 2 = 2, the third button;
                    // two options give index 1.
                    index = optionList.size() / 2;
                }
                // Clicking checks the button and fires the listener; the two lines below store the
                // same title and value directly.
                radioGroup.getChildAt(index).performClick();
                valueTittle = ((RadioButton) radioGroup.getChildAt(index)).getText().toString();
                value = radioGroup.getChildAt(index).getTag().toString();
            } catch (Exception e) {
            }

        }

    }

    @Override
    public void initView() {
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        text_baogao = (TextView) rootView.findViewById(R.id.text_baogao);
    }

    @Override
    public String getTextString() {
        return null;
    }

}
