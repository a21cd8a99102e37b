/*
 * Text entry field for an approval form, showing a label with the field's name and an input
 * prefilled with its value. The field's formType is mapped to a code that picks the keyboard, the
 * alignment and the line count. The typed text is what both getTextString and getValueTittle
 * return.
 */
package com.cytalin.instantmessage.ui.approval.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessagetest.R;

public class InputFieldView extends CoustomBaseView {

	private TextView edittext_chengguo;
	private TextView text_baogao;
	private ApprovalField approvalField;

	public InputFieldView(Context context, ApprovalField approvalField) {
		super(context, R.layout.edit_field);
		this.approvalField = approvalField;
		// setData uses the views found in initView, so it runs only after the super constructor
		// has set them up.
		setData();
	}
		

	private void setData() {
		text_baogao.setText(approvalField.getName());

		edittext_chengguo.setHint("请输入" + approvalField.getName());
		edittext_chengguo.setText(approvalField.getValue());
		// Example: formType "double" or "long" maps to "3", giving a single right-aligned line
		// with a decimal number keyboard. "string" maps to "1" for a single plain-text line. enum,
		// date, boolean and unknown types fall to the last branch, a multi-line text box of at
		// least three lines.
		if ("3".equals(changeTapeData(approvalField.getFormType()))) {
			edittext_chengguo.setSingleLine(true);
			edittext_chengguo.setGravity(Gravity.RIGHT);
			edittext_chengguo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}else if ("1".equals(changeTapeData(approvalField.getFormType()))) {
			edittext_chengguo.setSingleLine(true);
			edittext_chengguo.setGravity(Gravity.RIGHT);
			edittext_chengguo.setInputType(InputType.TYPE_CLASS_TEXT);
			
		}else if ("2".equals(changeTapeData(approvalField.getFormType()))) {
			edittext_chengguo.setSingleLine(true);
			edittext_chengguo.setGravity(Gravity.RIGHT);
			edittext_chengguo.setInputType(InputType.TYPE_CLASS_NUMBER);
			
		}	else {
			edittext_chengguo.setInputType(InputType.TYPE_CLASS_TEXT);
			edittext_chengguo.setSingleLine(false);
			edittext_chengguo.setMinLines(3);
		}
	}

	/**
	 * Unknown types map to the empty string. A null formType throws NullPointerException, as any
	 * Java switch on a null String does.
	 */
	private String changeTapeData(String formType) {
		String tapeType = "";
		switch (formType) {
		case "enum":
			tapeType = "0";
			break;

		case "string":
			tapeType = "1";
			break;

		case "long":
			tapeType = "3";
			break;

		case "date":
			tapeType = "5";
			break;

		case "double":
			tapeType = "3";
			break;

		case "boolean":
			tapeType = "9";
			break;

		}
		return tapeType;
	}



	
	@Override
	public void initView() {
		text_baogao = (TextView) rootView.findViewById(R.id.tv_input_label);
		edittext_chengguo = (TextView) rootView.findViewById(R.id.edit_input);
	}

	@Override
	public String getTextString() {
		return edittext_chengguo.getText().toString();
	}
	
	@Override
	public String getValue() {
		// This field has no separate raw value; the typed text is available through getTextString
		// and getValueTittle instead.
		return null;
	}

	@Override
	public String getValueTittle() {
		return edittext_chengguo.getText().toString();
	}

}
