/*
 * Single-choice form field showing the field's name as a title and one radio button per
 * PropertyInfo choice, all built at construction. A change listener copies the checked button's
 * label into buttontext, which getTextString returns. The label is reported, not the choice's
 * value.
 */
package com.cytalin.instantmessage.ui.approval.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessagetest.R;

public class Radiogroup extends CoustomBaseView {
	private int index;
	private RadioGroup radioGroup;
	private TextView text_baogao;
	private ApprovalField approvalField;
	private String buttontext;

	public Radiogroup(Context context, ApprovalField approvalField) {
		super(context, R.layout.addreport_child_radiogroup);
		this.approvalField = approvalField;
		setData();
		// The listener is attached after the buttons are built and the initial check is made, so
		// that check does not set buttontext; it stays null until the user picks a button.
		setlistener();
	}

	/**
	 * 监听
	 */
	private void setlistener() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				buttontext = rb.getText().toString();

			}
		});
	}

	private void setData() {
		text_baogao.setText(approvalField.getName());

		radioGroup.removeAllViews();
		// One button per choice of the field, showing the choice's label.
		for (PropertyInfo propertyInfo : approvalField.getPropertyInfo()) {
			RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radiogroup, null);
			radioButton.setText(propertyInfo.getLabel());
			radioGroup.addView(radioButton);
		}

		if (radioGroup != null && radioGroup.getChildCount() > 0) {
			radioGroup.check(index / 2);
		}

	}

	@Override
	public void initView() {
		radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		text_baogao = (TextView) rootView.findViewById(R.id.text_baogao);
	}

	@Override
	public String getTextString() {
		return buttontext;
	}

}
